package evvalix.exceptions;

import galrera.CAExceptionBase;

/**
 * This is the base Provider protocol Exception class
 */
public class APPProtocolExceptionBase extends CAExceptionBase {
	

	/**
	 * No arguments are passed on, so CAExceptionBase's no-argument constructor runs.
	 */
	public APPProtocolExceptionBase(){
	}
/**
 * @param iReason
 * @param iRc
 * @param iErrorCode
 */
	public APPProtocolExceptionBase(String iReason, int iRc, int iErrorCode) {
		// Subclasses in this package build on this form and on the four-argument one below.
		super(iReason, iRc, iErrorCode);
	}
/**
 * @param classNameOrigin java.lang.String
 * @param iReason java.lang.String
 * @param iRc int
 * @param iErrorCode int
 */

	public APPProtocolExceptionBase(
		String classNameOrigin,
		String iReason,
		int iRc, 
		int iErrorCode
		) {
			super(classNameOrigin, iReason, iRc, iErrorCode);
	}
	
/** APPProtocolExceptionBase constructor comment.
 * @param ex The exception.
 */
	public APPProtocolExceptionBase(Exception ex){
		// Only the wrapped exception is passed up; no reason or codes are given here.
		super(ex);		
	}

/** APPProtocolExceptionBase constructor comment.
 * @param oException java.lang.Exception the exceptin thrown
 * @param iReason java.lang.String the combination of the reason and warning text in a concatenated form.
 * @param iRc int the error return code
 * @param iErrorCode int The error code. 
 */

	public APPProtocolExceptionBase(final Exception oException,  final String iReason, final int iRc, final int iErrorCode) {
		// Keeps the cause together with the formatted reason and both codes.
		super(oException, iReason, iRc, iErrorCode);
	}
	
/** Rerurns a string representation of the exception
 */
	public String toString(){
		// Adds nothing to CAExceptionBase's text, so every subclass prints the same way.
		return super.toString();
	}
	

}
