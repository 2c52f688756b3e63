package dorlevan.exceptions;

import galrera.CAExceptionBase;

/**
 * Common exception class for all the Password SDK&#39;s connector exceptions . Note that
 * the base class is CAExceptionBase .
 */
public class PSDKCException extends CAExceptionBase 
{
	// Default constructor
	public PSDKCException ()
	{
		super();	
	}
	public PSDKCException (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCException (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}

	public PSDKCException(Exception ex) 
	{
		super(ex);
	}

	/**
	 * Wrapping forms pass the caught exception to CAExceptionBase together with the reason and
	 * both codes.
	 */
	public PSDKCException(Exception ex, String reason, int code, int codeEx) 
	{
		super(ex, reason, code, codeEx);
	}

	/**
	 * Adds nothing to the base text, yet any change here alters every connector exception's
	 * output.
	 */
	public String toString()
	{
		return super.toString();
	}
	

	
};
