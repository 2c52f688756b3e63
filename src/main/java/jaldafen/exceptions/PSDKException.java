/*
 * Exception type for this password API, built on CAExceptionBase. The wrapping constructor records
 * the fixed name JaldaFenException along with the wrapped exception; the other constructors pass
 * the reason and codes straight through.
 */
package jaldafen.exceptions;

import galrera.CAExceptionBase;

public class PSDKException extends CAExceptionBase
{	
	static final String className = "JaldaFenException";
	
	public PSDKException()
	{
        super();
	}	

	public PSDKException(String reason, int code, int codeEx)
	{
        super(reason, code, codeEx);		
	}

	public PSDKException(String throwingClassName, String reason, int code, int codeEx)
	{
        super(throwingClassName, reason, code, codeEx);		
	}

	public PSDKException(Exception ex)
	{		
        super(ex, className);
	}
    
    public String toString()
    {
        return super.toString();
    }
}
