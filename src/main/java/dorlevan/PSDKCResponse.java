/*
 * Wraps one protocol response element so callers can read attribute values by name.
 * CAExceptionBase failures from the protocol element are rewrapped as PSDKCException.
 */
package dorlevan;

import galrera.CAExceptionBase;

import java.util.ArrayList;

import evvalix.APPResponseBase;

import dorlevan.exceptions.PSDKCException;

public class PSDKCResponse 
{
    protected APPResponseBase m_protocolResponse = null;

    public PSDKCResponse()
    {
        m_protocolResponse = null;
    }
    
    public PSDKCResponse(APPResponseBase response)
    {
        m_protocolResponse =  response;
    }
    
    
   
	public ArrayList getAttribute(String attrName) throws PSDKCException
    {
        try
        {
             // Returns the attribute's list of values as the protocol element supplies it.
             return m_protocolResponse.getAttribute(attrName);
        }
         catch(CAExceptionBase exp)
        {
            throw new PSDKCException(exp);
        }   
    }
    
    public APPResponseBase getProtocolResponse()
    {
        return m_protocolResponse;
    }
}
