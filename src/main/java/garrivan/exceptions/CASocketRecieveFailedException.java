/*
 * Exception that CASocket.recieve throws for a closed or shut-down input, a wait that runs past
 * the timeout, an empty read, an IOException, or an interruption while sleeping between readiness
 * checks.
 */
package garrivan.exceptions;

public class CASocketRecieveFailedException extends CASocketExceptionBase {
	
	/**
	* Consts
	*/
	final static String className = "CASocketRecieveFailedException";
	
	public CASocketRecieveFailedException()
	{
		super();
	}

	public CASocketRecieveFailedException(String reason, int minorErrorCode, int recoveryAction)
	{
		super(reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param throwingClassName
	 * @param reason
	 * @param minorErrorCode
	 * @param recoveryAction
	 */
	public CASocketRecieveFailedException(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}

	/**
	 * 
	 * @param ex
	 */
	public CASocketRecieveFailedException(Exception ex)
	{     
		// The interruption path in recieve uses this form, which passes this class's own name in
		// place of a message code and error codes.
		super(ex, className);
	}
	
	/**
	 * 
	 * @param ex
	 * @param reason
	 */
	public CASocketRecieveFailedException(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		super(ex, reason, minorErrorCode, recoveryAction);
	}
}
