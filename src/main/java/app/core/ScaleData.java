/*
 * Holds a zoom scale factor and an x and y translation that can be captured from a ZoomScaler,
 * written to XML and parsed back. saveScale stores that XML in a Bundle under scaleData, and
 * restoreScale parses it and posts a TaskRunnable3 that carries it to the holder's view. Values
 * equal to the defaults 1, 0 and 0 are left out of the XML and fall back to those defaults when
 * read.
 */
package app.core;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import smp.CommonUtils;

public final class ScaleData {
	public final float scaleFactor;
	public final float translateX;
	public final float translateY;
	public Element root;

	public ScaleData(String xml) throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory builderFactory;
		DocumentBuilder builder;
		StringReader stringReader;

		stringReader = new StringReader(xml);
		builderFactory = DocumentBuilderFactory.newInstance();
		builder = builderFactory.newDocumentBuilder();
		this.root = builder.parse(new InputSource(stringReader)).getDocumentElement();
		double scaleFactor = 1.0;
		try {
			// Any exception from readDouble leaves the default, not just an absent element, so a
			// malformed number silently becomes 1.0.
			scaleFactor = CommonUtils.readDouble(this.root, new String[]{"scaleFactor"});
		} catch (Exception e) {
			// a missing value keeps the default
		}
		this.scaleFactor = (float) scaleFactor;

		double translateX = 0.0;
		try {
			translateX = CommonUtils.readDouble(this.root, new String[]{""});
		} catch (Exception e) {
			// a missing value keeps the default
		}
		this.translateX = (float) translateX;

		double translateY = 0.0;
		try {
			translateY = CommonUtils.readDouble(this.root, new String[]{""});
		} catch (Exception e) {
			// a missing value keeps the default
		}
		this.translateY = (float) translateY;
	}

	public final String toXml() throws IOException, ParserConfigurationException, TransformerException {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.newDocument();
		Element rootElement = CommonUtils.appendElement(document, document, "root");

		// The comparison is exact, so only a scale of exactly 1.0 is skipped; 1.0001 is still
		// written.
		if (this.scaleFactor != 1.0F) {
			String scaleText = Float.toString(this.scaleFactor);
			Element scaleElement = CommonUtils.appendElement(document, rootElement, "scaleFactor");
			Document scaleOwner = scaleElement.getOwnerDocument();
			scaleElement.appendChild(scaleOwner.createTextNode(scaleText));
		}

		if (this.translateX != 0.0F) {
			String xText = Float.toString(this.translateX);
			Element xElement = CommonUtils.appendElement(document, rootElement, "");
			Document xOwner = xElement.getOwnerDocument();
			xElement.appendChild(xOwner.createTextNode(xText));
		}

		if (this.translateY != 0.0F) {
			String yText = Float.toString(this.translateY);
			Element yElement = CommonUtils.appendElement(document, rootElement, "");
			Document yOwner = yElement.getOwnerDocument();
			yElement.appendChild(yOwner.createTextNode(yText));
		}

		return CommonUtils.documentToString(document, "utf-8");
	}

	public ScaleData(Scaler scaler, float factor) {
		Matrix inverse = new Matrix();
		ZoomScaler params = (ZoomScaler) scaler;
		float offsetX;
		float offsetY;
		// A matrix that cannot be inverted leaves both offsets at zero, while the scale is still
		// read from the scaler.
		if (((Matrix) params.matrix).invert(inverse)) {
			// offset of the view centre after undoing the current transformation
			View view = (View) params.view;
			float centerX = view.getWidth() / 2.0F;
			float centerY = view.getHeight() / 2.0F;
			float[] mapped = new float[2];
			inverse.mapPoints(mapped, new float[]{centerX, centerY});
			// For a 200 by 100 view whose matrix only shifts right by 20, the centre (100, 50)
			// maps back to (80, 50), giving an offset of (20, 0); a factor of 0.5 then stores
			// translateX 10.
			offsetX = centerX - mapped[0];
			offsetY = centerY - mapped[1];
		} else {
			offsetX = 0.0F;
			offsetY = 0.0F;
		}

		this.scaleFactor = params.getScale();
		this.translateX = offsetX * factor;
		this.translateY = offsetY * factor;
	}

	public static void restoreScale(Holder holder, Bundle bundle) {
		if (bundle != null) {
			try {
				// A missing key gives a null string, which makes the StringReader throw; that is
				// swallowed like any other failure.
				ScaleData data = new ScaleData(bundle.getString("scaleData"));
				// The data is applied later through the view's message queue, not during this
				// call.
				holder.getView().post(new TaskRunnable3(22, holder, data));
			} catch (Exception e) {
				// unreadable saved data is ignored
			}
		}
	}

	public static void saveScale(Holder holder, Bundle bundle) {
		if (bundle != null && holder.getScaler() != null) {
			try {
				// The factor is the reciprocal of getRad, so a rad of 2 halves the stored offsets.
				bundle.putString("scaleData", new ScaleData(holder.getScaler(), 1.0F / holder.getRad()).toXml());
			} catch (Exception e) {
				// the scale is simply not saved
			}
		}
	}
}
