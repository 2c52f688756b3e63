/*
 * Signals an unrecognised request type in the protocol; it adds no state, and each constructor
 * hands its arguments, in the order received, to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/**
 * In case of APPProtocolInvalidRequestTypeException... usage
 */
public class APPProtocolInvalidRequestTypeException  extends APPProtocolExceptionBase{
	

	public APPProtocolInvalidRequestTypeException(){
		super();		
	}
	public APPProtocolInvalidRequestTypeException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	public APPProtocolInvalidRequestTypeException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}
}
