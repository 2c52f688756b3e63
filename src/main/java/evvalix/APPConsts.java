/*
 * XML element names and attribute keys shared by the message classes: the header and its protocol
 * version, the element list, request and response bodies, password requests and responses, and
 * error responses, plus two separator strings and one query-type value. They are fixed strings, so
 * the text written by the writers and the names matched by the loaders stay the same.
 */
package evvalix;

public class APPConsts {

    protected final static String XML_KEY_HEADER                               = "Header";
    protected final static String XML_KEY_PROTOCOL_VERSION                     = "ProtocolVersion";

    /**
     * The DOM treats "*" in getElementsByTagName as matching every element name;
     * APPMessage.GetMessageElements passes it for that reason.
     */
    protected final static String XML_KEY_ALL = "*";

    protected final static String XML_KEY_MESSAGE                   = "Message";
    protected final static String XML_KEY_ELEMENTS                  = "Elements";
    protected final static String XML_KEY_MESSAGE_ELEMENT_TYPE      = "ElementType";
    protected final static String XML_KEY_MESSAGE_ELEMENT_BASE      = "Element";

    protected final static String XML_KEY_REQUEST_BASE = "RequestBase";

    protected final static String XML_KEY_PASSWORD_REQUEST_BASE = "PasswordRequest";

    //Password request
    public final static String PASSWORD_REQUEST_REQUIRED_PASSWORD_PROPERTIES = "RequiredProps";

    protected final static String PASSWORD_REQUEST_REQUIRED_PASSWORD_PROPERTIES_PROPERTY = "Prop";


    public final static String PASSWORD_REQUEST_APPLICATION_DESCRIPTORS = "AppDescs";
    public final static String PASSWORD_REQUEST_PASSWORD_QUERY = "Query";
   

    protected final static String PASSWORD_REQUEST_PASSWORD_QUERY_TYPE = "QueryType";
    
    protected final static String PASSWORD_REQUEST_PASSWORD_LOCK_TIME = "LockTime";

    public final static String PASSWORD_REQUEST_REQUEST_REASON = "Reason";

    public final static String PASSWORD_REQUEST_APPLICATION_DESCRIPTORS_CRED_FILE_PATH = "CredFilePath";
    public final static String PASSWORD_REQUEST_APPLICATION_DESCRIPTORS_CRED_FILE_HASH = "CredFileHash";


    protected final static String XML_KEY_RESPONSE_BASE = "ResponseBase";
    /**
     * APPErrorResponse.getAttribute also accepts this key, ignoring case, as an attribute name
     * that returns the response id.
     */
    protected final static String XML_KEY_RESPONSE_BASE_ID = "ResponseID";

    protected final static String XML_KEY_PASSWORD_RESPONSE_BASE = "PasswordResponse";


    //Password Response
    public final static String PASSWORD_RESPONSE_PASSWORD_CONTENT       = "Password";
    protected final static String PASSWORD_RESPONSE_PASSWORD_FLAGS = "Flags";
    
    
    protected final static String PASSWORD_RESPONSE_PASSWORD_ALT_CONTENT = "AlterPassword";
    public final static String PASSWORD_RESPONSE_PASSWORD_PROPERTIES   = "PassProps";
    

    //Error response
    protected final static String XML_KEY_ERROR_RESPONSE_BASE = "ErrorResponse";

    /**
     * The error loader compares these two names with compareToIgnoreCase, so an element named
     * "errorcode" or "ERRORMSG" is read as well.
     */
    protected final static String ERROR_RESPONSE_ERROR_CODE = "ErrorCode";
    protected final static String ERROR_RESPONSE_ERROR_MESSAGE = "ErrorMsg";
 
    // QUERY KEYS VALUES
    protected final static int PASSWORD_QUERY_TYPE_KEY_VALUE =  1;


    public final static String ATTRIBUTE_NAME_KEY_SEPERATOR = ".";

    public final static String QUERY_ATTRIBUTE_SEPERATOR = ";";
   
    
    /**
     * Every member is a static constant, so an instance holds no state.
     */
    public APPConsts() {
    }
}
