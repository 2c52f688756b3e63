/*
 * Exception that CASocket.disconnect throws when closing the writer, the reader or the socket
 * raises an IOException. Constructors pass everything straight to CASocketExceptionBase.
 */
package garrivan.exceptions;

public class CASocketDisconnectionFailed extends CASocketExceptionBase {
	
	public CASocketDisconnectionFailed()
	{
		super();
	}
	
	/**
	 * 
	 * @param reason
	 */
	public CASocketDisconnectionFailed(String reason, int minorErrorCode, int recoveryAction)
	{
		super(reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param throwingClassName
	 * @param reason
	 */
	public CASocketDisconnectionFailed(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param ex
	 * @param reason
	 */
	public CASocketDisconnectionFailed(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		// Used with PDKTC501E and -1 for both codes. The cause comes from the first close call
		// that failed, and the close calls after it are skipped.
		super(ex, reason, minorErrorCode, recoveryAction);
	}
}
