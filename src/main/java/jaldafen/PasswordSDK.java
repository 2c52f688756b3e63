/*
 * Runs a password request end to end: it finalizes the request, sends it through PSDKCRequestsMgr
 * and wraps the response as a PSDKPassword. Every CAExceptionBase failure, including a
 * PSDKException thrown by getInternalRequest, is rewrapped as a new PSDKException.
 */
package jaldafen;

import galrera.CAExceptionBase;

import jaldafen.exceptions.PSDKException;

import dorlevan.PSDKCRequestsMgr;
import dorlevan.PSDKCResponse;

public class PasswordSDK 
{
	public static PSDKPassword getPassword(PSDKPasswordRequest passRequest) throws PSDKException
	{
		PSDKCResponse response = null;
		PSDKPassword password = null;
		try
		{
			response = PSDKCRequestsMgr.runRequest(passRequest.getInternalRequest());
			password = new PSDKPassword(response);
		}
		catch (CAExceptionBase e)
		{
			throw new PSDKException(e);
		}
		return password;
	}
	
}
