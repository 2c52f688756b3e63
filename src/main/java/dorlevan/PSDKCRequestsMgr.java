/*
 * Sends a prepared request over TCP to a server on the local machine and turns the reply into a
 * PSDKCResponse. Each attempt hashes the credential file named by AppDescs.CredFilePath, stores
 * the hash in AppDescs.CredFileHash and serializes the message. It then connects, sends and
 * receives, all under one shrinking timeout budget. An error reply whose text starts with
 * APPAP087E is retried, up to three attempts in all. Any other error reply, or an error on the
 * last attempt, becomes a PSDKCException, and the finally block disconnects any socket still open.
 */
package dorlevan;

import garrivan.exceptions.CASocketConnectionFailed;
import garrivan.exceptions.CASocketCreationFailed;
import garrivan.exceptions.CASocketRecieveFailedException;
import garrivan.exceptions.CASocketSendFailedException;

import galrera.CAExceptionBase;

import java.util.Date;

import evvalix.APPErrorResponse;
import evvalix.APPHeader;
import evvalix.APPMessage;
import evvalix.APPResponseBase;
import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidRequestTypeException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.utils.AppProviderProtocolCredFileHash;

import dorlevan.exceptions.PSDKCConnectionKeyNotFound;
import dorlevan.exceptions.PSDKCConnectionKeyValIsEmpty;
import dorlevan.exceptions.PSDKCConnectionKeyValIsInvalid;
import dorlevan.exceptions.PSDKCException;
import dorlevan.exceptions.PSDKCResponseMessageIsInvalid;
import dorlevan.messages.PSDKCErrorMessages;

public class PSDKCRequestsMgr 
{
	
   final static String CONNECTION_STR_ASSIGNMENT_OPERATOR = "=";
   final static String CONNECTION_STR_SEPERATOR = ",";
   final static String CONNECTION_KEY_PORT_NUM = "Port";
   final static String CONNECTION_KEY_TCP_TIMEOUT = "TcpTimeout";
   final static int DEFAULT_PORT_NUM = 18923;
   final static int DEFAULT_TCP_TIMEOUT = 30; 
   /**
    * Upper bound on the number of attempts in runRequest, counting the first one.
    */
   final static int CRED_FILE_HASH_EXCEPTION_LOOP = 3;
   
   /*
    * this function run the given request (builds the request message ,open connection 
    * to Password Manager server and return the response)
    */
   public static PSDKCResponse runRequest(PSDKCRequest request)
   throws PSDKCConnectionKeyValIsEmpty, PSDKCConnectionKeyNotFound, PSDKCConnectionKeyValIsInvalid, APPProtocolInvalidAttributeNameException, APPProtocolInvalidAttributeValueException , CASocketCreationFailed,CASocketConnectionFailed,CASocketSendFailedException , APPProtocolInvalidXMLException,PSDKCResponseMessageIsInvalid,PSDKCException, CASocketRecieveFailedException, APPProtocolInvalidRequestTypeException, CAExceptionBase 
   {
       APPMessage messageRequest = null;
       APPMessage messageResponse = null;
       APPHeader header = null;
       String requestXMLStr = null;
       APPResponseBase response = null;
       PSDKCTcpClient tcpClient = null;
	   boolean retry = true;
	   int loopCount = 0 ;
	  
	   try
       {
	       //setting the port number and socket timeout
		   
		  
		   int serverPortNum = request.getConnectionParams().getConnectionPort();
		   // The request stores seconds while the socket calls take milliseconds, so the default
		   // 30 becomes 30000.
		   int timeout = request.getConnectionParams().getConnectionTimeout() * 1000;
           

		   // The budget in timeout is not reset per attempt, so later attempts get only what
		   // earlier ones left.
		   while  ( ( retry ) && ( loopCount < CRED_FILE_HASH_EXCEPTION_LOOP ) )
	       {
	    	   long startTime = 0, endTime= 0;
			   loopCount++;	
	           messageRequest = new APPMessage();
	           header = new APPHeader(450);
	           messageRequest.setMessageHeader(header);
	           // The hash is recomputed on each pass, so a credential file changed between
	           // attempts is sent with its new SHA1 hash.
	           String fileToHash = request.getAttribute("AppDescs.CredFilePath").get(0).toString();
	           String hashedFile = AppProviderProtocolCredFileHash.hashTextCredFileContent("SHA1", fileToHash);
	           request.setAttribute("AppDescs.CredFileHash", hashedFile);
	           messageRequest.addMessageElement(request.getProtocolRequest());
	           requestXMLStr = messageRequest.writeMessageToXMLStr();
	           tcpClient = new PSDKCTcpClient(serverPortNum);
	           startTime = (new Date()).getTime();
	           tcpClient.connect(timeout);
               endTime = (new Date()).getTime();
               // Each phase subtracts its elapsed time. With 30000 ms and a 200 ms connect, send
               // gets 29800; if send then takes 300 ms, receive gets 29500.
               timeout = (int)(timeout - (endTime - startTime));
                   startTime = (new Date()).getTime();
	    	   tcpClient.send(requestXMLStr,timeout);
               endTime = (new Date()).getTime();
               timeout = (int)(timeout - (endTime - startTime));
               startTime = (new Date()).getTime();
	    	   String responseXMLStr = tcpClient.recieve(timeout);
               endTime = (new Date()).getTime();
               timeout = (int)(timeout - (endTime - startTime));


               messageResponse = new APPMessage();
               messageResponse.loadMessageFromXMLStr(responseXMLStr);
               // A valid reply holds exactly one element; zero elements or several report
               // PDKTC011E.
               if (messageResponse.getElementsList().size() != 1)
               {
                   throw new PSDKCResponseMessageIsInvalid(PSDKCErrorMessages.PDKTC011E,-1,-1) ;
               }
               response = (APPResponseBase)messageResponse.getElementsList().get(0);
               if (response == null )
               {
                   throw new PSDKCException(PSDKCErrorMessages.PDKTC012E,-1 , -1);
               }
			   // The disconnect before continue closes this attempt's socket. When the finally
			   // block later runs, the client no longer holds a socket, so disconnecting again
			   // does nothing.
			   if (response.getMessageElementType().compareToIgnoreCase(APPErrorResponse.messageElementType) == 0)
			   {
				   
				   String errorMsg = ((APPErrorResponse)response).getErrorMessage();
				   // only the APPAP087E error is retried
				   if(!isErrorMsgStartWithErrorCodeIgnoreCase(errorMsg,"APPAP087E"))
				   {				   
				       retry = false;				   
				   }
				   tcpClient.disconnect();
				   continue;
			   }   
			   else
			   {
				   retry = false;
			   }
	      }
		  
	      // Reached once the loop ends, either on success or holding the last error reply: a
	      // non-retryable error or the third APPAP087E. The server's message and code are passed
	      // through.
	      if (response.getMessageElementType().compareToIgnoreCase(APPErrorResponse.messageElementType) == 0)
	       {
	           throw new PSDKCException(((APPErrorResponse)response).getErrorMessage() , ((APPErrorResponse)response).getErrorCode(),-1);
	       }
	   	}

       finally
       {
           if (tcpClient != null)
           {
               tcpClient.disconnect();
           }
       }
      return new PSDKCResponse(response);
   }
   
   /**
    * Compares the first errorCode.length() characters while ignoring case, so "appap087e: retry"
    * matches "APPAP087E".
    */
   private static boolean isErrorMsgStartWithErrorCodeIgnoreCase(String errorMsg, String errorCode)
   {
	  int errorCodeSize = errorCode.length(); 
	  String subErrorMsg = errorMsg.substring(0, errorCodeSize);
	  return (errorCode.compareToIgnoreCase(subErrorMsg) == 0);
   }
}
