/*
 * Protocol message made of one header and an ordered list of message elements.
 * writeMessageToXMLStr builds a Message document with a Header child and then an Elements child
 * that holds each element in list order. loadMessageFromXMLStr reads the header first and then
 * builds each Element through the type factory. The protocol version taken from the header is
 * passed on to every element, so the header has to be loaded or set before the elements are
 * written or read.
 */
package evvalix;

import talderix.CAXMLUtiles;
import talderix.exceptions.CAXMLUtilsException;

import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.exceptions.APPProtocolInvalidRequestTypeException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class APPMessage
{

    protected APPHeader m_messageHeader = null;

    protected ArrayList m_messageElementsArray = null;


    public APPMessage()
    {
        m_messageElementsArray = new ArrayList();
        m_messageHeader = new APPHeader();
    }


    public String writeMessageToXMLStr() throws CAXMLUtilsException
    {

        int size = 0;

        Document document = CAXMLUtiles.createXMLDocument(APPConsts.XML_KEY_MESSAGE);
        Element documentRoot = document.getDocumentElement();

        // APPHeader writes its own stored version, so the -1 passed here does not reach the XML.
        m_messageHeader.writeToXML(-1, document, documentRoot);

        Element messageElementsRoot = document.createElement(APPConsts.XML_KEY_ELEMENTS);

        int protocolVersion = m_messageHeader.getProtocolVersion();

        size = m_messageElementsArray.size();

        // Each element appends itself under the Elements node. That node is attached to the root
        // only after the loop, which places it after Header.
        for (int i = 0; i < size; i++)
        {
            ((APPMessageElement) m_messageElementsArray.get(i)).writeToXML(protocolVersion, document, messageElementsRoot);
        }


        //Add to end of document
        documentRoot.appendChild(messageElementsRoot);


        return CAXMLUtiles.writeXMLToString(document);
    }


    public void loadMessageFromXMLStr(String xmlStr) throws
            APPProtocolInvalidXMLException, APPProtocolInvalidRequestTypeException, CAXMLUtilsException
    {
        Object[] arguments = new Object[1];

        Document doc = CAXMLUtiles.loadXMLFromString(xmlStr);

        //document loaded from XML

        Node root = doc.getDocumentElement();

        // The header is read first so that its protocol version is available to the element
        // loaders below.
        m_messageHeader.loadFromXML(-1, doc, root);

        // This searches the whole document at any depth, not only the root's children. Exactly one
        // Elements node is required.
        NodeList messageElements =  doc.getElementsByTagName(APPConsts.XML_KEY_ELEMENTS);


        if (messageElements == null || messageElements.getLength() != 1)
        {
            arguments[0] = APPConsts.XML_KEY_ELEMENTS;
            throw new APPProtocolInvalidXMLException(APPConsts.XML_KEY_MESSAGE, MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments), -1, -1);
        }

        Node messageElementsNode = messageElements.item(0);

        // Only direct children named Element are loaded; other children of Elements are skipped.
        ArrayList nodes = CAXMLUtiles.getChildElementsByTagName(messageElementsNode, APPConsts.XML_KEY_MESSAGE_ELEMENT_BASE);

        if (nodes != null)
        {

            APPMessageElement messageElement;


            int length = nodes.size();
            int protocolVersion = m_messageHeader.getProtocolVersion();

            for (int i = 0; i < length; i++)
            {

                messageElement = createAndLoadMessageElementFromXml(protocolVersion,doc,(Node) nodes.get(i));

                // Loaded elements are added to the existing list without clearing it, so loading
                // twice into one instance leaves both sets in the list.
                m_messageElementsArray.add(messageElement);
            }
        }
    }


    
    public void setMessageHeader(APPHeader newHeader)
    {
        m_messageHeader = newHeader;
    }


    public ArrayList getElementsList()
    {
        return m_messageElementsArray;
    }


    public NodeList GetMessageElements(Document document)
    {
        // With "*", this returns every element of the given document in document order, whatever
        // this message holds.
        return document.getElementsByTagName(APPConsts.XML_KEY_ALL);
    }


    private APPMessageElement createAndLoadMessageElementFromXml(int protocolVersion, Document doc, Node node) throws APPProtocolInvalidRequestTypeException, APPProtocolInvalidXMLException
    {
        String type = "";

        APPMessageElement messageElement = null;

        // The element's type string picks the concrete class through the factory. Errors from an
        // unknown type or a failed load reach the caller unchanged.
        type = APPMessageElement.extractElementTypeFromXML(doc, node);

        messageElement = APPMessageElement.createMessageElement(type);

        messageElement.loadFromXML(protocolVersion,doc,node);

        return messageElement;

    }


    public void addMessageElement(APPMessageElement element)
    {
        m_messageElementsArray.add(element);

    }


}
