/*
 * Signals an invalid attribute value in the protocol; it adds no state, and each constructor hands
 * its arguments on to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/**
 * In case of APPProtocolInvalidAttributeValueException... usage
 */
public class APPProtocolInvalidAttributeValueException extends APPProtocolExceptionBase  {
	

	public APPProtocolInvalidAttributeValueException(){
		super();		
	}
	public APPProtocolInvalidAttributeValueException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	public APPProtocolInvalidAttributeValueException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}
	/**
	 * Wraps another exception on its own, with no reason text or codes, through the base
	 * single-argument constructor.
	 */
	public APPProtocolInvalidAttributeValueException(Exception oException){
		super(oException);
	}

}
