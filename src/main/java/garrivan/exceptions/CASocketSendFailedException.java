/*
 * Exception that CASocket.send throws when the socket is closed or its output is shut down, when
 * writing raises an IOException, or when an IllegalArgumentException occurs with a negative
 * timeout.
 */
package garrivan.exceptions;

public class CASocketSendFailedException extends CASocketExceptionBase {
	/**
	* Consts
	*/
	final static String className = "CASocketSendFailedException";
	
	public CASocketSendFailedException()
	{
		super();
	}

	public CASocketSendFailedException(String reason, int minorErrorCode, int recoveryAction)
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
	public CASocketSendFailedException(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}

	/**
	 * 
	 * @param ex
	 */
	public CASocketSendFailedException(Exception ex)
	{     
		// Unlike the other forms, this one carries no message code or error codes, only the cause
		// and this class's own name.
		super(ex, className);
	}
	
	/**
	 * 
	 * @param ex
	 * @param reason
	 */
	public CASocketSendFailedException(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		super(ex, reason, minorErrorCode, recoveryAction);
	}
}
