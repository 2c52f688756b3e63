package dorlevan.exceptions;

/**
 * Password SDK connector exception for a connection key that was not found .
 */
public class PSDKCConnectionKeyNotFound extends PSDKCException 
{
	// Default constructor
	public PSDKCConnectionKeyNotFound ()
	{
		super();	
	}
	/**
	 * Arguments go unchanged to PSDKCException, so handlers catching that common type also catch
	 * this one.
	 */
	public PSDKCConnectionKeyNotFound (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCConnectionKeyNotFound (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}
	
};
