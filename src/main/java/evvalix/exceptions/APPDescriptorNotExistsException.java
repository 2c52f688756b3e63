/*
 * Signals a missing application descriptor; it adds no state, and each constructor hands its
 * arguments, in the order received, to APPProtocolExceptionBase.
 */
package evvalix.exceptions;

/**
 * In case of APPDescriptorNotExistsException... usage
 */
public class APPDescriptorNotExistsException extends APPProtocolExceptionBase  {
	

	public APPDescriptorNotExistsException(){
		super();		
	}
	public APPDescriptorNotExistsException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	/**
	 * The extra classNameOrigin string goes to the base class ahead of the reason and the two
	 * codes.
	 */
	public APPDescriptorNotExistsException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}

}
