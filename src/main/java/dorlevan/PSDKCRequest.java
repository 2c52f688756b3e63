/*
 * Wraps a protocol request element together with the port and timeout used to reach the local
 * server. createRequest builds the protocol element from a type name. setAttribute routes the two
 * ConnectionParms keys into the nested ConnectionParams and all other keys to the protocol
 * element. The request manager later reads both the connection values and the protocol element in
 * order to send it. CAExceptionBase failures raised by the protocol element are rewrapped as
 * PSDKCException.
 */
package dorlevan;

import galrera.CAExceptionBase;

import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.APPMessageElement;
import evvalix.APPRequestBase;
import evvalix.exceptions.APPProtocolInvalidRequestTypeException;

import dorlevan.exceptions.PSDKCConnectionKeyValIsInvalid;
import dorlevan.exceptions.PSDKCException;
import dorlevan.messages.PSDKCErrorMessages;

public class PSDKCRequest 
{
	protected APPRequestBase m_protocolRequest = null;
	protected ConnectionParams connectionParameters;

	/**
	 * Holds the port and a timeout in seconds. The string setters parse and range-check their
	 * input, and on bad input throw PSDKCConnectionKeyValIsInvalid whose message names the full
	 * key, such as ConnectionParms.Timeout.
	 */
	protected class ConnectionParams
	{
		/**
		 * Each of the next two names is joined to this prefix with "." to form the attribute keys
		 * that setAttribute intercepts.
		 */
		protected static final String CONNECTION_STRING = "ConnectionParms";
		protected static final String CONNECTION_PARMS_PORT_NUM = "Port";
		protected static final String CONNECTION_PARMS_TIMEOUT = "Timeout";
		protected static final int DEFAULT_PORT_NUM = 18923;
		protected static final int DEFAULT_TIMEOUT = 30;
		private int m_port = DEFAULT_PORT_NUM ;
		private int m_timeout = DEFAULT_TIMEOUT;
		
		public ConnectionParams()
		{
			m_port = DEFAULT_PORT_NUM;
			m_timeout = DEFAULT_TIMEOUT;
		}
		
		public ConnectionParams(int port , int timeout)
		{
			m_port = port;
			m_timeout = timeout;
		}
		/**
		 * Accepts any non-negative integer, including 0. For example, "abc" fails parsing and "-1"
		 * fails the sign check; both report PDKTC017E with the given text and key.
		 */
		public void setConnectionTimeout(String timeout) throws PSDKCConnectionKeyValIsInvalid
		{
			Object[] arguments = new Object[2];
			
			arguments[0] = new String(timeout);
			arguments[1] = CONNECTION_STRING + "." + CONNECTION_PARMS_TIMEOUT;
		
			try
			{
				
				m_timeout = Integer.valueOf(timeout).intValue();
		    }
			catch(NumberFormatException exp)
		    {
				
		    	throw new PSDKCConnectionKeyValIsInvalid(MessageFormat.format(PSDKCErrorMessages.PDKTC017E,arguments) , -1 , -1);
			}
			if(m_timeout < 0 )
			{
				throw new PSDKCConnectionKeyValIsInvalid(MessageFormat.format(PSDKCErrorMessages.PDKTC017E,arguments) , -1 , -1);
			}
		}
		
		/**
		 * Non-numeric or negative text reports PDKTC017E. A value of 0 or anything above 65535
		 * reports PDKTC019E, so "0" and "70000" fail while "1" and "65535" pass.
		 */
		public void setConnectionPort(String port) throws PSDKCConnectionKeyValIsInvalid
		{
			// The third slot is filled only for the range error, whose message also takes the
			// maximum port.
			Object[] arguments = new Object[3];
			arguments[0] = new String(port);
			arguments[1] = CONNECTION_STRING + "." + CONNECTION_PARMS_PORT_NUM;
		    final int MAX_PORT_NUM = 65535; 

			try
			{
				
				m_port = Integer.valueOf(port).intValue();
		    }
			catch(NumberFormatException exp)
		    {
				
		    	throw new PSDKCConnectionKeyValIsInvalid(MessageFormat.format(PSDKCErrorMessages.PDKTC017E,arguments) , -1 , -1);
			}
			if(m_port < 0 )
			{
				throw new PSDKCConnectionKeyValIsInvalid(MessageFormat.format(PSDKCErrorMessages.PDKTC017E,arguments) , -1 , -1);
			}
			if  ( ( m_port > MAX_PORT_NUM )  || (m_port < 1) )
			{
				
				arguments[2] = String.valueOf(MAX_PORT_NUM);
				 
				throw new PSDKCConnectionKeyValIsInvalid(MessageFormat.format(PSDKCErrorMessages.PDKTC019E ,arguments ) , -1 , -1); 
			}
		}
		
		public int getConnectionTimeout()
		{
			return m_timeout;
		}
		
		public int getConnectionPort()
		{
			return m_port;
		}	
	}


	public PSDKCRequest()
	{
		m_protocolRequest = null;
		connectionParameters = new ConnectionParams();
	}
	
	public PSDKCRequest(APPRequestBase requestBase)
	{
		m_protocolRequest =  requestBase;
		connectionParameters = new ConnectionParams();
	}
	
	
	public PSDKCRequest(String requestType)
	{
		
		
	}
		

	/**
	 * Key matching ignores case, so "connectionparms.port" also sets the port rather than reaching
	 * the protocol element.
	 */
	public void setAttribute(String attrName , String attrVal) throws PSDKCException
	{
        try
        {
            
            if ( attrName.compareToIgnoreCase(ConnectionParams.CONNECTION_STRING + "." + ConnectionParams.CONNECTION_PARMS_PORT_NUM) == 0 )
            	{
            		setConnectionPort(attrVal);
            	}
            else if(attrName.compareToIgnoreCase(ConnectionParams.CONNECTION_STRING + "." + ConnectionParams.CONNECTION_PARMS_TIMEOUT) == 0 )
        	{
        		setConnectionTimeout(attrVal);
        	}	
            else
            {
            	// Needs m_protocolRequest set, as createRequest or the APPRequestBase constructor
            	// does; the no-argument constructor leaves it null.
            	m_protocolRequest.setAttribute(attrName,attrVal);
            }
        }
        catch(CAExceptionBase exp)
        {
            
            throw new PSDKCException(exp);
        }   
	}
	
	public void setConnectionTimeout(String timeout) throws PSDKCConnectionKeyValIsInvalid 
	{
		connectionParameters.setConnectionTimeout(timeout);
	}
	public void setConnectionPort(String port) throws PSDKCConnectionKeyValIsInvalid 
	{
		connectionParameters.setConnectionPort(port);

	}
	
	public ConnectionParams getConnectionParams() 
	{
		return connectionParameters;
	}
		
	public APPRequestBase getProtocolRequest() throws PSDKCException 
	{
		return m_protocolRequest;
	}

	public ArrayList getAttribute(String attrName) throws PSDKCException
	{
		try
		{
			 return m_protocolRequest.getAttribute(attrName);
		}
		 catch(CAExceptionBase exp)
        {
            
            throw new PSDKCException(exp);
        }   
	}
	
	/**
	 * Appends "Request" to the type name, so "Password" asks the protocol layer for a
	 * "PasswordRequest" element. An unknown type becomes PDKTC013E naming the full type.
	 */
	public static PSDKCRequest createRequest(String requestType ) throws PSDKCException
	{
	    APPMessageElement element = null;
	    Object[] arguments = new Object[1];

	    String type = requestType.concat("Request");
	    
	    try
	    {
	        element = APPMessageElement.createMessageElement(type);
	    }
	    catch(APPProtocolInvalidRequestTypeException exp)
	    {
	        
	        
	        arguments[0] = type;
	        throw new PSDKCException(MessageFormat.format(PSDKCErrorMessages.PDKTC013E,arguments) , -1 , -1);
	    }
		return new PSDKCRequest((APPRequestBase)element);
	}

	

}
