/*
 * Reads password values out of a server response. getUserName, getContent and getAddress return an
 * empty string when the lookup throws PSDKException, while getAttribute and getAttributeList pass
 * that exception on.
 */
package jaldafen;

import java.util.ArrayList;

import jaldafen.exceptions.PSDKException;

import dorlevan.PSDKCResponse;
import dorlevan.exceptions.PSDKCException;

public class PSDKPassword 
{
	private PSDKCResponse m_response;
	
	public PSDKPassword (PSDKCResponse response)
	{
		m_response = response;
	}
	
	public String getUserName()
	{
		String returnValue = "";
		try
		{
			returnValue = getAttribute("PassProps." + PSDKConsts.PASSWORD_PROPERTIES_USERNAME);		
		}
		catch (PSDKException e)
		{
			returnValue  = "";
		}
		return returnValue;
	}
	
	public String getContent()
	{
		String returnValue = "";
		try
		{
			returnValue = getAttribute("Password");
		}
		catch (PSDKException e)
		{
			returnValue  = "";
		}
		return returnValue;
	}
	
	public String getAddress()
	{
		String returnValue = "";
		try
		{
			returnValue = getAttribute("PassProps." + PSDKConsts.PASSWORD_PROPERTIES_ADDRESS);
		}
		catch (PSDKException e)
		{
			returnValue  = "";
		}
		return returnValue;
	}	
		
	public ArrayList getAttributeList(String attrName) throws PSDKException 
	{
		try
		{
			return m_response.getAttribute(attrName);
		}
		catch(PSDKCException e)
		{
			throw new PSDKException(e);
		}
	}
	
	public String getAttribute(String attrName) throws PSDKException 
	{
		// Uses only the first value in the attribute's list.
		return getAttributeList(attrName).get(0).toString();
	}
}
