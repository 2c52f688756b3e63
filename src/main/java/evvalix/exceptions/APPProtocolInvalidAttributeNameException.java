/*
 * Signals a bad attribute name in the protocol; it adds no state, and each constructor hands its
 * arguments, in the order received, to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/**
 * In case of APPProtocolInvalidAttributeNameException... usage
 */
public class APPProtocolInvalidAttributeNameException extends APPProtocolExceptionBase  {


	public APPProtocolInvalidAttributeNameException(){
		super();		
	}
	public APPProtocolInvalidAttributeNameException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	public APPProtocolInvalidAttributeNameException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}

}
