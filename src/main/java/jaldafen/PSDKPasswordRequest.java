/*
 * Builds a password request for the server: createRequest makes a "Password" request. Setters
 * either store attributes on it directly or keep query properties and required properties aside.
 * getInternalRequest must be called before sending, since only there are the stored query
 * properties folded into the Query attribute and the required properties written as RequiredProps.
 * PasswordSDK.getPassword makes that call.
 */
package jaldafen;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import jaldafen.exceptions.PSDKException;
import jaldafen.messages.PSDKErrorMessages;

import dorlevan.PSDKCRequest;
import dorlevan.exceptions.PSDKCConnectionKeyValIsInvalid;
import dorlevan.exceptions.PSDKCException;

public class PSDKPasswordRequest 
{
    private static final String ATTRIBUTE_SAFE = "Safe";
    private static final String ATTRIBUTE_FOLDER = "Folder";
    private static final String ATTRIBUTE_OBJECT = "Object";
    public static final String PSDK_PASSWORD_REQUEST ="Password";
    
    private PSDKCRequest m_request;
    
    /**
     * Maps a query property name, such as Safe, to its value; setting the same property again
     * replaces the earlier value.
     */
    private Hashtable m_queryProperties;
    
    /**
     * Stores lowercased names, so names that differ only in case collapse into one entry.
     */
    private HashSet  m_requiredProperties;
    
    public PSDKPasswordRequest() throws PSDKException
    {
        try
        {
            m_request = PSDKCRequest.createRequest(PSDK_PASSWORD_REQUEST);
            m_queryProperties = new Hashtable();
            m_requiredProperties = new HashSet();
        }
        catch (PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
    }
    
    public void setSafe(String safeName) throws PSDKException 
    {
        try
        {
            // Clearing Query lets buildQuery rebuild it from the stored properties. A Query set
            // directly survives only if no setSafe, setFolder or setObject call follows it.
            m_request.setAttribute("Query", "");
            addQueryProperty(ATTRIBUTE_SAFE, safeName);
    
        }
        catch (PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
    }
   
    public void setFolder(String folderName) throws PSDKException   
    {
        try
        {
            m_request.setAttribute("Query", "");
            addQueryProperty(ATTRIBUTE_FOLDER, folderName);
        }
        catch (PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
    }
    public void setObject(String objectName) throws PSDKException   
    {
        try
        {
            m_request.setAttribute("Query", "");
            addQueryProperty(ATTRIBUTE_OBJECT, objectName);
        }
        catch (PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
    }
    public void setCredFilePath(String credFilePath) throws PSDKException   
    {
        setAttribute("AppDescs.CredFilePath",credFilePath);
    }
    public void setReason(String reason) throws PSDKException   
    {
        setAttribute("Reason", reason);
    }
    
    

    public void setConnectionPort(String port) throws PSDKException   
    {
        try
        {
            m_request.setConnectionPort(port);
        }
        catch (PSDKCConnectionKeyValIsInvalid exp)
        {
            
            throw new PSDKException(exp);
        }
    }
    public void setConnectionTimeout(String timeout) throws PSDKException   
    {
        try
        {
            m_request.setConnectionTimeout(timeout);
        }
        catch (PSDKCConnectionKeyValIsInvalid exp)
        {
            throw new PSDKException(exp);
        }
    }
    public void setAttribute(String attrName , String attrVal) throws PSDKException
    {
        try
        {
            
            m_request.setAttribute(attrName,attrVal);
        }
        catch(PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
    }
    protected PSDKCRequest getInternalRequest()  throws PSDKException
    {
        try
        {
            buildQuery();
            buildRequiredProperties();
        }
        catch (PSDKCException exp)
        {
            
            throw new PSDKException(exp);
        }
        return m_request;
    }

    /**
     * Hashtable rejects null keys and values with NullPointerException, so a null value is
     * reported as JPSDK001E, for example "Value [null] is not valid for key [Safe]".
     */
    private void addQueryProperty(String propName , String propValue) throws PSDKException
    {
       Object[] arguments = new Object[2];
       try
       {
          m_queryProperties.put(propName,
                                propValue ); 
       }
       catch(NullPointerException exp)
       {
          arguments[0] = "null";
          arguments[1] = propName;
          
          throw new PSDKException(MessageFormat.format(PSDKErrorMessages.JPSDK001E,arguments) , -1,-1);
       }
    }


    private void buildQuery() throws PSDKCException
    {
            // Rebuilds only when Query is empty and properties exist. With Safe=S1 and Object=O1
            // the result is either "Safe=S1;Object=O1" or the reverse, because Hashtable
            // enumeration order is not defined.
            String query = m_request.getAttribute("Query").get(0).toString();
            if((query.length() == 0 ) && (m_queryProperties.isEmpty() != true))
            {
                Enumeration keys = m_queryProperties.keys() ;
                while(keys.hasMoreElements() )
                {
                        String key =(String) keys.nextElement();
                        String value = m_queryProperties.get(key).toString();
                        // The separator goes between pairs only, never before the first.
                        if (query.length() != 0 )
                        {
                        query += ";";
                        }
                        query += key  + "=" + value;
    
                }
            }
            // Written back even when the query is unchanged.
            m_request.setAttribute("Query", query);  
    }

    public void setRequiredProperties(ArrayList reqProperties) throws PSDKException
    {
        int i = 0;
    
        for(i = 0 ; i < reqProperties.size() ; i++)
        {
            // Goes through toString before lowercasing, so the list may hold any element type.
            m_requiredProperties.add(reqProperties.get(i).toString().toLowerCase());
        }
    }

    private void buildRequiredProperties() throws PSDKCException
    {    
        Iterator it = m_requiredProperties.iterator();
        while(it.hasNext()) 
        {
            String element = (String)it.next();
            m_request.setAttribute("RequiredProps", element);
        }
        // Replacing the set keeps a second getInternalRequest call from writing the same
        // RequiredProps again. Required properties must therefore be set anew for each build.
        m_requiredProperties = new HashSet();
    
    }
}
