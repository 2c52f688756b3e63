/*
 * Marks malformed protocol XML; loadXMLValueInt and loadXMLValueList throw it with origin
 * "STATIC", the PDKPR005E text and codes -1, -1 when a key element has no text child.
 */
package evvalix.exceptions;

/**
 * In case of APPProtocolInvalidXMLException... usage
 */
public class APPProtocolInvalidXMLException extends APPProtocolExceptionBase  {

	public APPProtocolInvalidXMLException(){
		super();		
	}
	public APPProtocolInvalidXMLException(String iReason, int iErrorCode, int iRc){
		super(iReason, iErrorCode, iRc);
	}
	public APPProtocolInvalidXMLException(String classNameOrigin, String iReason, int iErrorCode, int iRc){
		super(classNameOrigin, iReason, iErrorCode, iRc);
	}


}
