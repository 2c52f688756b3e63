package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Header element of a message, with a single ProtocolVersion child.
 */
public class APPHeader implements APPISerializable
{
    protected int m_protocolVersion;


    /**
     * Leaves the version at 0 until it is set or loaded.
     */
    public APPHeader()
    {
    }


    /**
     * constructor
     *
     * @param protocolVersion the protocol version for the current instance
     */
    public APPHeader(int protocolVersion)
    {
        m_protocolVersion = protocolVersion;
    }


    /**
     * Copies only the version; the new header does not share state with the given one.
     */
    public APPHeader(APPHeader header)
    {
        m_protocolVersion = header.m_protocolVersion;

    }

    /**
     * Writing to XML
     *
     * @param protocolVersion protocol version
     * @param document        XML document
     * @param docNode         XML tree node
     *
     * @return XML Element containing tree root
     */
    public Node writeToXML(int protocolVersion, Document document, Node docNode)
    {
        // The protocolVersion parameter is not used; the stored version is written. That is why
        // APPMessage passes -1.
        Element headerElement = document.createElement(APPConsts.XML_KEY_HEADER);

        AppProviderProtocolXMLUtils.writeXMLKeyInt(document, APPConsts.XML_KEY_PROTOCOL_VERSION, m_protocolVersion,headerElement);

        // The header becomes the last child of docNode at the time of the call.
        docNode.appendChild(headerElement);

        return headerElement;
    }

    /**
     * load header data from XML
     *
     * @param protocolVersion protocol version
     * @param document        XML document
     * @param docNode         XML tree node
     *
     * @return XML Element containing tree root
     */

    public Node loadFromXML(int protocolVersion, Document document, Node docNode) throws
            APPProtocolInvalidXMLException
    {

        // Needs exactly one Header child directly under docNode. A missing ProtocolVersion child
        // keeps the previous version, and the protocolVersion parameter is not used.
        NodeList childNodes = null;

        ArrayList headerNodes = null;

        Node headerNode = null;

        Object[] arguments = new Object[1];


        //find type node - if does not exist throws exception
        headerNodes = CAXMLUtiles.getChildElementsByTagName(docNode, APPConsts.XML_KEY_HEADER);


        // Zero or several Header children both fail with PDKPR003E, naming Header.
        if (headerNodes == null || headerNodes.size() != 1)
        {
            arguments[0] = APPConsts.XML_KEY_HEADER;
            throw new APPProtocolInvalidXMLException(APPConsts.XML_KEY_HEADER,
                                                     MessageFormat.format(APPProtocolErrorMessages.PDKPR003E,
                                                                          arguments), -1,-1);
        }

        headerNode = (Node) headerNodes.get(0);

        childNodes = headerNode.getChildNodes();

        if (childNodes != null)
        {
            for (int i = 0; i < childNodes.getLength(); i++)
            {
                Node node = childNodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    String nodeName = node.getNodeName();

                    if (nodeName.compareToIgnoreCase(APPConsts.XML_KEY_PROTOCOL_VERSION) == 0)
                    {
                        m_protocolVersion = AppProviderProtocolXMLUtils.loadXMLValueInt(node);
                    }
                }
            }
        }
        return headerNode;
    }

    public int getProtocolVersion()
    {
        return m_protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion)
    {
        m_protocolVersion = protocolVersion;
    }

}
