package dorlevan.exceptions;

/**
 * Password SDK connector exception for an invalid connection key value .
 */
public class PSDKCConnectionKeyValIsInvalid extends PSDKCException
{
	// Default constructor
	public PSDKCConnectionKeyValIsInvalid ()
	{
		super();	
	}
	/**
	 * Arguments pass straight to PSDKCException; catching the common connector type also catches
	 * this invalid-value case.
	 */
	public PSDKCConnectionKeyValIsInvalid (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCConnectionKeyValIsInvalid (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}
	
};
