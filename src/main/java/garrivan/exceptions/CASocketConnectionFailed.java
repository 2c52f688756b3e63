/*
 * Exception that CASocket.connect throws when connecting the underlying socket raises an
 * IOException. Each constructor forwards its arguments unchanged to the CASocketExceptionBase
 * constructor with the same parameters.
 */
package garrivan.exceptions;

public class CASocketConnectionFailed extends CASocketExceptionBase {
	
	public CASocketConnectionFailed()
	{
		super();
	}
	
	/**
	 * 
	 * @param reason
	 */
	public CASocketConnectionFailed(String reason, int minorErrorCode, int recoveryAction)
	{
		super(reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param throwingClassName
	 * @param reason
	 */
	public CASocketConnectionFailed(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param ex
	 * @param reason
	 */
	public CASocketConnectionFailed(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		// CASocket uses this form, passing the IOException, PDKTC006E and -1 for both codes.
		super(ex, reason, minorErrorCode, recoveryAction);
	}
}
