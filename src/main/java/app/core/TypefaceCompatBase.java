package app.core;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Argument checks and helpers for small XML documents.
 */
public final class TypefaceCompatBase {
    public static void requireArgumentMessage(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object requireNonNullOfType(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return value;
    }

    /** The number in the text of the element reached from root by the child names of path. */
    public static double parseDoubleAtPath(Element root, String[] path) {
        Element element = root;
        for (String name : path) {
            element = firstChild(element, name);
            if (element == null) {
                throw new IllegalArgumentException("No element " + name);
            }
        }
        return Double.parseDouble(element.getTextContent().trim());
    }

    /** The child element name of parent, made and appended when there is none. */
    public static Element ensureElementPath(Document document, Node parent, String name) {
        Element child = parent instanceof Element ? firstChild((Element) parent, name) : document.getDocumentElement();
        if (child == null || !child.getTagName().equals(name)) {
            child = document.createElement(name);
            parent.appendChild(child);
        }
        return child;
    }

    private static Element firstChild(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                return (Element) node;
            }
        }
        return null;
    }

    public static String serialize(Document document, String encoding) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }
}
