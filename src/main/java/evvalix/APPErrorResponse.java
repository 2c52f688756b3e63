/*
 * Error response element: the base class handles the response-base part, and this class adds one
 * ErrorResponse child holding an integer code and a message text. Loading and writing both call
 * the superclass first and use the node it returns as the parent for the ErrorResponse element, so
 * the base part has to be present before the error part. Once loaded, the code and message can be
 * read through the getters or through the name-based getAttribute/setAttribute pair. Attribute
 * names are matched ignoring case.
 */
package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class APPErrorResponse extends APPResponseBase
{
    /**
     * Has the same text as XML_KEY_ERROR_RESPONSE_BASE; getMessageElementType returns it as this
     * element's type name.
     */
    public  static String messageElementType = "ErrorResponse";

    protected String m_errMsg = null;
    /**
     * A default instance keeps -1 with an empty message until loadFromXML or setAttribute replaces
     * them.
     */
    protected int m_errCode = -1;


    public APPErrorResponse()
    {
        super();
        m_errMsg = "";
        m_errCode = -1;
    }


    public APPErrorResponse(int responseID,
                            String errorMsg,
                            int errorCode)
    {
        super(responseID);
        m_errMsg = errorMsg;
        m_errCode = errorCode;

    }


    public Node loadFromXML(int protocolVersion, Document document, Node docNode) throws APPProtocolInvalidXMLException
    {
        ArrayList responseBaseChildNodes = null;
        NodeList errorResponseChildNodes = null;
        Node errorResponseNode = null;
        Node responseBaseElement = null;
        Object[] arguments = new Object[1];


             // The base class reads its own part and returns the response-base element, which must
             // contain ErrorResponse as a direct child.
             responseBaseElement = super.loadFromXML(protocolVersion, document, docNode);

        //find type node - if does not exist throws exception
        responseBaseChildNodes = CAXMLUtiles.getChildElementsByTagName(responseBaseElement,APPConsts.XML_KEY_ERROR_RESPONSE_BASE);

        // Exactly one ErrorResponse child is accepted; none, or two or more, produce PDKPR003E
        // with the tag name as its argument.
        if (responseBaseChildNodes == null || responseBaseChildNodes.size() != 1)
        {
            arguments[0] = APPConsts.XML_KEY_ERROR_RESPONSE_BASE;
            throw new APPProtocolInvalidXMLException(MessageFormat.format(APPProtocolErrorMessages.PDKPR003E,arguments),-1,-1);
        }

        errorResponseNode = (Node) responseBaseChildNodes.get(0);

        errorResponseChildNodes = errorResponseNode.getChildNodes();

        if (errorResponseChildNodes != null)
        {
            // Only element children are examined. Unknown names are skipped, a missing ErrorCode
            // or ErrorMsg leaves the earlier value in place, and a repeated tag is read again, so
            // its last occurrence wins.
            for (int i = 0; i < errorResponseChildNodes.getLength(); i++)
            {
                    Node node = errorResponseChildNodes.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE)
                    {
                        String nodeName = node.getNodeName();

                        if (nodeName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_CODE) == 0) {
                            m_errCode = AppProviderProtocolXMLUtils.loadXMLValueInt(node);
                        }
                        if (nodeName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_MESSAGE) == 0) {
                            m_errMsg = AppProviderProtocolXMLUtils.loadXMLValueString(node);
                        }
                    }
            }

        }

        // Returns the ErrorResponse node rather than the base node, so a caller can keep reading
        // below it.
        return errorResponseNode;

     }


    public Node writeToXML(int protocolVersion, Document document, Node docNode)
    {


        // The base class appends its element to docNode and returns it; the ErrorResponse element
        // with code, then message, is attached beneath it.
        Node responseBaseElement = super.writeToXML(protocolVersion, document, docNode);

        Node errorResponseElement = document.createElement(APPConsts.XML_KEY_ERROR_RESPONSE_BASE);


        AppProviderProtocolXMLUtils.writeXMLKeyInt(document, APPConsts.ERROR_RESPONSE_ERROR_CODE, m_errCode,errorResponseElement);
        AppProviderProtocolXMLUtils.writeXMLKeyString(document,APPConsts.ERROR_RESPONSE_ERROR_MESSAGE,m_errMsg,errorResponseElement);


        responseBaseElement.appendChild(errorResponseElement);

            return errorResponseElement;

    }



    public String getErrorMessage()
    {
        return m_errMsg;
    }


    public int getErrorCode()
    {
        return m_errCode;
    }

    public String getMessageElementType()
    {
        return APPErrorResponse.messageElementType;
    }


        public ArrayList getAttribute(String attrName) throws APPProtocolInvalidAttributeNameException
        {

            ArrayList returnedValue = new ArrayList();

            // Each match returns a one-item list holding the text form, for example code 42 gives
            // ["42"].
            if (attrName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_CODE) == 0)
            {
                returnedValue.add(String.valueOf(m_errCode));
                return returnedValue;
            }


            if (attrName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_MESSAGE) == 0)
            {
                returnedValue.add(m_errMsg);
                return returnedValue;
            }
            // The response id comes from the inherited m_responseID and is turned into text like
            // the code.
            if (attrName.compareToIgnoreCase(APPConsts.XML_KEY_RESPONSE_BASE_ID) ==0 )
            {
                returnedValue.add(String.valueOf(m_responseID));
                return returnedValue;
            }

            // Names this class does not know are handed to the base class.
            super.getAttribute(attrName);
            return returnedValue;
            
        }

        
        public void setAttribute(String attrName, String attrValue) throws APPProtocolInvalidAttributeNameException,APPProtocolInvalidAttributeValueException
        {

            Object[] arguments = new Object[2];

            try{
                   if (attrName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_CODE) == 0 )
                    {

                        // Integer.valueOf reads plain decimal text: "7" gives 7, but " 7" or "7a"
                        // throws NumberFormatException. The catch below turns that exception into
                        // PDKPR009E with the value and the name, and it does the same for a
                        // NumberFormatException raised by super.setAttribute.
                        m_errCode   = Integer.valueOf(attrValue).intValue();

                    }
                   else
                    {
                        if (attrName.compareToIgnoreCase(APPConsts.ERROR_RESPONSE_ERROR_MESSAGE) == 0)
                        {

                            m_errMsg = attrValue;
                        }
                        else
                        {
                            super.setAttribute(attrName, attrValue);
                        }

                    }


                }
                    catch(NumberFormatException ex)
                    {
                            arguments[0] = new String(attrValue);
                            arguments[1] = attrName;
                            throw new APPProtocolInvalidAttributeValueException(MessageFormat.format(APPProtocolErrorMessages.PDKPR009E, arguments),-1,-1);
                    }


        }

}
