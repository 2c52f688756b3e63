/*
 * Exception type for connector TCP failures; every constructor hands its arguments unchanged to
 * PSDKCException, so a catch of PSDKCException also catches it.
 */
package dorlevan.exceptions;

/**
 * Common exception class for connector Tcp exceptions .
 */
public class PSDKCTcpException extends PSDKCException 
{
	// Default constructor
	public PSDKCTcpException ()
	{
		super();	
	}
	public PSDKCTcpException (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCTcpException (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}
	
	/**
	 * Passes the underlying exception to the base class along with the reason and both codes.
	 */
	public PSDKCTcpException(Exception ex, String reason, int code, int codeEx) 
	{
		super(ex, reason, code, codeEx);
	}
	

	
};
