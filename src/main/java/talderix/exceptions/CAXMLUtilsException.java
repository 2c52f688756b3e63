/*
 * XML-utility exception with the same set of constructors as CAExceptionBase, each passing its
 * arguments straight to the base. The stack location and class names are captured there. In the
 * forms that use getClass, the reported exception name is "CAXMLUtilsException".
 */
package talderix.exceptions;

import galrera.CAExceptionBase;

public class CAXMLUtilsException extends CAExceptionBase {

    public CAXMLUtilsException(){
        super();
    }

    public CAXMLUtilsException(String reason, int code,int codeEx){
        super(reason,  code, codeEx);
    }

    public CAXMLUtilsException(String throwingClassName,String reason, int code,int codeEx){
        super(throwingClassName, reason,  code, codeEx);
    }


    public CAXMLUtilsException(Exception ex){
        super(ex);
    }

    public CAXMLUtilsException(Exception ex,String className){
        super(ex,className);
    }


    public CAXMLUtilsException(Exception ex,String reason, int code,int codeEx){
        super(ex,reason,  code, codeEx);
    }


    /**
     * Uses the base seven-field format unchanged.
     */
    public String toString(){
        return super.toString();
    }

}
