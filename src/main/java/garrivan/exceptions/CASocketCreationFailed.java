/*
 * Exception that the two-argument CASocket constructor throws when creating the Socket or building
 * the InetSocketAddress fails. Each constructor only forwards its arguments to
 * CASocketExceptionBase.
 */
package garrivan.exceptions;

public class CASocketCreationFailed extends CASocketExceptionBase {
	
	public CASocketCreationFailed()
	{
		super();
	}
	
	/**
	 * 
	 * @param reason
	 */
	public CASocketCreationFailed(String reason, int minorErrorCode, int recoveryAction)
	{
		super(reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param throwingClassName
	 * @param reason
	 */
	public CASocketCreationFailed(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}
	
	/**
	 * 
	 * @param ex
	 * @param reason
	 */
	public CASocketCreationFailed(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		// CASocket wraps the caught exception here, with PDKTC002E and -1 for both codes.
		super(ex, reason, minorErrorCode, recoveryAction);
	}
}
