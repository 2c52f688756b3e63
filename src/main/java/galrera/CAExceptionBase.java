/*
 * Checked exception that carries a reason text, two integer codes, the exception's and the
 * thrower's class names without their package, and the file and line of a stack frame. The
 * constructors differ in where they take these from: this exception's own stack trace, a wrapped
 * exception's stack trace, or an explicit class name. toString places all seven values in a fixed
 * MessageFormat pattern, and getMessage returns the reason.
 */
package galrera;

import java.text.MessageFormat;

public class CAExceptionBase extends Exception{

    /**
     * Placeholders {0} to {6} are filled by toString, in this order: exception class, throwing
     * class, reason, code, extra code, file, line.
     */
    final   private static String exceptionMessage = "Exception {0} occured in class: {1}. Reason is: {2}. Code: {3},{4}. File: {5}, Line: {6}";

    /**
     * Stack-trace index used by every capturing constructor; element 0 is the innermost frame
     * recorded.
     */
    final   private static int LAST_EXCEPTION   = 0;

    private String   m_reason             = "";
    /**
     * Codes default to -1 when the constructor is not given any.
     */
    private int      m_code               = -1;
    private int      m_codeEx             = -1;

    private String   m_throwingClassName  = "";
    private String   m_exceptionClassName  = "";

    private int      m_lineNumber         = -1;
    private String   m_fileName           = ""; //File name


    public CAExceptionBase(){
        m_reason             = "";
        m_code               = -1;
        m_codeEx             = -1;
        m_throwingClassName  = "";
        m_exceptionClassName  = "";

        m_lineNumber         = -1;
        m_fileName           = "";
    }

    public CAExceptionBase(String reason, int code,int codeEx){

        // This exception's own trace, recorded when it was created, gives the throwing class, file
        // and line.
        StackTraceElement[] stackTraceElements = getStackTrace();
        //get only the first element in stack trace
        StackTraceElement stackTraceElement    = stackTraceElements[LAST_EXCEPTION];


        m_reason             = reason;
        m_code               = code;
        m_codeEx             = codeEx;
        // getClass() returns the runtime class, so a subclass such as CAXMLUtilsException reports
        // its own name.
        m_exceptionClassName = this.getClass().getName();


        //Remove the package info from the class name
        int startIndex = m_exceptionClassName.lastIndexOf(".") + 1;
        // Example: "evvalix.exceptions.APPProtocolInvalidXMLException" keeps the text after its
        // last dot, "APPProtocolInvalidXMLException". A name with no dot gives lastIndexOf -1, so
        // the start is 0 and the whole name is kept.
        int length     = m_exceptionClassName.length();
        m_exceptionClassName = m_exceptionClassName.substring(startIndex,length);

        m_throwingClassName = stackTraceElement.getClassName();


        //Remove the package info from the class name
        startIndex = m_throwingClassName.lastIndexOf(".") + 1;
        length     = m_throwingClassName.length();
        m_throwingClassName = m_throwingClassName.substring(startIndex,length );

        // StackTraceElement reports a negative line number and a null file name when that
        // information is not available.
        m_lineNumber         = stackTraceElement.getLineNumber();
        m_fileName           = stackTraceElement.getFileName();
    }

    public CAExceptionBase(String throwingClassName,String reason, int code,int codeEx){
         StackTraceElement[] stackTraceElements = getStackTrace();
         StackTraceElement stackTraceElement    = stackTraceElements[LAST_EXCEPTION];
         m_reason                               = reason;
         m_code                                 = code;
         m_codeEx                               = codeEx;
         m_exceptionClassName                   = this.getClass().getName();



         //Remove the package info from the class name
         int startIndex =  m_exceptionClassName.lastIndexOf(".") + 1 ;
         int length     =m_exceptionClassName.length() ;
         m_exceptionClassName = m_exceptionClassName.substring(startIndex,length);




         // Unlike the other constructors, this stores the given name as it is, package part
         // included.
         m_throwingClassName                    = throwingClassName;

         m_lineNumber                           = stackTraceElement.getLineNumber();
         m_fileName                             = stackTraceElement.getFileName();
    }

    public CAExceptionBase(Exception ex){
       // The location comes from the wrapped exception, so the file and line point to where ex was
       // created, not to this wrapper.
       StackTraceElement[] stackTraceElements = ex.getStackTrace();

       StackTraceElement stackTraceElement    = stackTraceElements[LAST_EXCEPTION];

       m_reason                               = ex.getMessage();
       // The class name and the reason are both those of the wrapped exception.
       m_exceptionClassName                   = ex.getClass().getName();


       //Remove the package info from the class name
       int startIndex = m_exceptionClassName.lastIndexOf(".") + 1;
       int length     = m_exceptionClassName.length();
       m_exceptionClassName = m_exceptionClassName.substring(startIndex,length);



       m_throwingClassName = stackTraceElement.getClassName();



       //Remove the package info from the class name
       startIndex = m_throwingClassName.lastIndexOf(".") + 1;
       length     = m_throwingClassName.length();
       m_throwingClassName = m_throwingClassName.substring(startIndex,length );
       
       m_lineNumber                           = stackTraceElement.getLineNumber();
       m_fileName                             = stackTraceElement.getFileName(); //File name

        //If the given information is on an unknown Exception
       //Set the code and codeEx as -1
        m_code = -1;
        m_codeEx = -1;

    }

    public CAExceptionBase(Exception ex,String exceptionName){
       StackTraceElement stackTraceElements[] = ex.getStackTrace();
       StackTraceElement stackTraceElement    = stackTraceElements[LAST_EXCEPTION];

       m_reason                               = ex.getMessage();
       // The caller's name replaces ex's class name, but it is still cut back to the part after
       // its last dot.
       m_exceptionClassName                   = exceptionName;


       //Remove the package info from the class name
       int startIndex = m_exceptionClassName.lastIndexOf(".") + 1;
       int length     = m_exceptionClassName.length();
       m_exceptionClassName = m_exceptionClassName.substring(startIndex,length);


       m_throwingClassName = stackTraceElement.getClassName();

       //Remove the package info from the class name
       startIndex = m_throwingClassName.lastIndexOf(".") + 1;
       length     = m_throwingClassName.length();
       m_throwingClassName = m_throwingClassName.substring(startIndex,length );
       
       m_lineNumber                           = stackTraceElement.getLineNumber();
       m_fileName                             = stackTraceElement.getFileName(); //File name

       //If the given information is on an unknown Exception
       //Set the code and codeEx as -1
        m_code = -1;
        m_codeEx = -1;
    }

    public CAExceptionBase(Exception ex, String reason, int code, int codeEx) {
        // The location comes from this exception, not from ex; ex supplies only its message.
        StackTraceElement stackTraceElements[] = getStackTrace();
        StackTraceElement stackTraceElement = stackTraceElements[LAST_EXCEPTION];

        // A null message of ex is given as "null". A single quote in reason is MessageFormat
        // quoting and does not appear in the result.
        Object[] arguments = new Object[1];
        arguments[0] = String.valueOf(ex.getMessage());
        // Example: the reason "Failed [{0}]" with an ex message of "bad" becomes "Failed [bad]".
        reason = MessageFormat.format(reason, arguments);

        m_reason = reason;
        m_code = code;
        m_codeEx = codeEx;
        m_exceptionClassName = this.getClass().getName();


        //Remove the package info from the class name
        int startIndex = m_exceptionClassName.lastIndexOf(".") + 1;
        int length     = m_exceptionClassName.length();
        m_exceptionClassName = m_exceptionClassName.substring(startIndex,length);

        m_throwingClassName = stackTraceElement.getClassName();


        //Remove the package info from the class name
        startIndex = m_throwingClassName.lastIndexOf(".") + 1;
        length     = m_throwingClassName.length();
        m_throwingClassName = m_throwingClassName.substring(startIndex,length);

        m_lineNumber = stackTraceElement.getLineNumber();
        m_fileName = stackTraceElement.getFileName();
    }

    public void setReason(String sReason){
        // Both getMessage and toString show the new reason after this call.
        m_reason = sReason;
    }

    public void setCode(int iCode){
        m_code = iCode;
    }

    public void setCodeEx(int iCodeEx){
        m_codeEx = iCodeEx;
    }

    public void setLineNumber(int lineNumber){
        m_lineNumber = lineNumber;
    }

    public void setFileName(String fileName){
        m_fileName = fileName;
    }

    public int getLineNumber(){
        return m_lineNumber;
    }

    public String getFileName(){
       return m_fileName;
    }

    public String getReason(){
        return m_reason;
    }

    public int getCode(){
        return m_code;
    }

    public int getCodeEx(){
        return m_codeEx;
    }

    public String getStrCode(){
       // Example: the default code -1 gives "-1".
       return String.valueOf(m_code);
    }

    public String getStrCodeEx(){
      return String.valueOf(m_codeEx);
    }

    public String getThrowingClassName(){
        return m_throwingClassName;
    }

    public String getExceptionClassName(){
        return m_exceptionClassName;
    }

    public String toString(){
       Object[] arguments = new Object[7];
       // String.valueOf turns a null field into the text "null" instead of failing.
       arguments[0] = String.valueOf(getExceptionClassName());
       arguments[1] = String.valueOf(getThrowingClassName());
       arguments[2] = String.valueOf(getReason());
       arguments[3] = getStrCode();
       arguments[4] = getStrCodeEx();
       arguments[5] = String.valueOf(getFileName());
       // The line number is passed as an Integer, so MessageFormat formats it as a number with
       // locale grouping; 1234 becomes "1,234" in an English locale. The codes are passed as text
       // and are not grouped.
       arguments[6] = Integer.valueOf(getLineNumber());


       return MessageFormat.format(exceptionMessage,arguments);
    }

     /**
      * No constructor here passes a message to Exception, so this override returns the reason.
      */
     public String getMessage() {
        return this.getReason();
    }
}
