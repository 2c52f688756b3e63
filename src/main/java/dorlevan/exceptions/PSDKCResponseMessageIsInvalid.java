package dorlevan.exceptions;

/**
 * Password SDK connector exception for an invalid response message .
 */
public class PSDKCResponseMessageIsInvalid extends PSDKCException
{
	// Default constructor
	public PSDKCResponseMessageIsInvalid ()
	{
		super();	
	}
	/**
	 * Arguments go unchanged to PSDKCException, so a catch of the common type also handles this
	 * one.
	 */
	public PSDKCResponseMessageIsInvalid (String reason, int code, int codeEx)
	{
		super(reason, code, codeEx);
	}
	public PSDKCResponseMessageIsInvalid (	String throwingClassName, String reason, int code, int codeEx  )
	{
		super( throwingClassName, reason, code, codeEx);
	}
	
};
