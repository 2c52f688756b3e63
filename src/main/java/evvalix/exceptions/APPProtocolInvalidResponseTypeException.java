/*
 * Signals an unrecognised response type in the protocol; it adds no state, and each constructor
 * hands its arguments, in the order received, to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/**
 * In case of APPProtocolInvalidResponseTypeException... usage
 */
public class APPProtocolInvalidResponseTypeException  extends APPProtocolExceptionBase{

	public APPProtocolInvalidResponseTypeException(){
		super();		
	}
	public APPProtocolInvalidResponseTypeException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	public APPProtocolInvalidResponseTypeException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}
}
