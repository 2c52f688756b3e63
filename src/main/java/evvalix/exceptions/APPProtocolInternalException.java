/*
 * Marks protocol programming errors; it adds no state, and its three constructors pass their
 * arguments straight through, in the order received, to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/** 
 * In case of protocol programming error.
 */
public class APPProtocolInternalException extends APPProtocolExceptionBase {
	
	public APPProtocolInternalException(){
		super();
	}
	
	public APPProtocolInternalException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	
	public APPProtocolInternalException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}	
}
