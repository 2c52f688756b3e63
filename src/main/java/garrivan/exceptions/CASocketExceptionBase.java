/*
 * Common parent of the CASocket exception types, so callers can catch every socket failure through
 * one type. Its six constructors forward their arguments unchanged to the CAExceptionBase
 * constructor with the same parameters.
 */
package garrivan.exceptions;

import galrera.CAExceptionBase;

public class CASocketExceptionBase extends CAExceptionBase {
	
	public CASocketExceptionBase()
	{
		super();
	}
	
	public CASocketExceptionBase(String reason, int minorErrorCode, int recoveryAction)
	{
		super(reason, minorErrorCode, recoveryAction);
	}
	
	public CASocketExceptionBase(String throwingClassName, String reason, int minorErrorCode, int recoveryAction)
	{
		super(throwingClassName, reason, minorErrorCode, recoveryAction);
	}
	
	public CASocketExceptionBase(Exception ex)
	{
		super(ex);
	}
	
	public CASocketExceptionBase(Exception ex, String className)
	{
		super(ex, className);
	}
	
	public CASocketExceptionBase(Exception ex, String reason, int minorErrorCode, int recoveryAction)
	{
		super(ex, reason, minorErrorCode, recoveryAction);
	}
	
	@Override
	public String toString()
    {
        // Overrides only to delegate, so the text is whatever CAExceptionBase.toString produces.
        return super.toString();
    }
}
