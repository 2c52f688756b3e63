package dorlevan.exceptions;

/**
 * Password SDK connector exception for an empty connection key value .
 */
public class PSDKCConnectionKeyValIsEmpty extends PSDKCException
{
	// Default constructor
	public PSDKCConnectionKeyValIsEmpty ()
	{
		super();	
	}
	/**
	 * Arguments pass straight to PSDKCException, so a catch of the common type also handles this
	 * case.
	 */
	public PSDKCConnectionKeyValIsEmpty (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCConnectionKeyValIsEmpty (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}
	
};
