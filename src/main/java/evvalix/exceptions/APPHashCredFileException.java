/*
 * Reports a failure to hash a credential file: hashTextCredFileContent throws it with the
 * PDKCU004E text and codes -1, -1 when HashingUtiles.hashString fails.
 */
package evvalix.exceptions;

/**
 * In case of APPHashCredFileException... usage.
 */

public class APPHashCredFileException extends APPProtocolExceptionBase{
	public APPHashCredFileException(){
		super();
	}	
	
	public APPHashCredFileException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	
	public APPHashCredFileException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}
	/**
	 * Keeps the underlying exception together with the reason and the codes, so the cause is not
	 * dropped.
	 */
	public APPHashCredFileException(Exception oException, String iReason, int iErrorCode, int iRc){
		super(oException, iReason, iErrorCode, iRc);
	}



}
