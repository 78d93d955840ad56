/*
 * Compiles one XSL stylesheet into a JAXP Transformer and applies it to XML strings, encoded as
 * UTF-8, writing the result either to a byte array or to a file. The factory class may be set by
 * configuration. Parameters set on the transformer stay in force across transform calls until
 * clearParameters. Both transform methods clear the per-thread counter behind XSLUtils.position
 * afterwards, so the next transformation on that thread counts from 1 again.
 */
package in.co.torlevia.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.torlevia.config.Configuration;

public class XSLTransformer {

	private Transformer transformer;

	public XSLTransformer(String xsl) {
		String factoryClassName = Configuration.getXmlTransformerFactoryClassNameToBeUsed();
		TransformerFactory tFactory;
		// A configured class name that is not blank selects that factory implementation; null or
		// blank uses the default JAXP lookup, and the null class loader means the context class
		// loader is used.
		if (factoryClassName != null && !factoryClassName.trim().isEmpty()) {
			tFactory = TransformerFactory.newInstance(factoryClassName, null);
		} else {
			tFactory = TransformerFactory.newInstance();
		}
		try {
			// The xsl argument is used as a system ID, a path or URI, not as stylesheet text.
			transformer = tFactory.newTransformer(new StreamSource(xsl));
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}
	}

	public byte[] transform(String xmlInput) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(8096);
		StreamResult result = new StreamResult(new BufferedOutputStream(out));
		try {
			transformer.transform(
					new StreamSource(new ByteArrayInputStream(xmlInput.getBytes("UTF-8"))),
					result);
			// Closing flushes the BufferedOutputStream into out; without it the last buffered
			// bytes would be missing from toByteArray.
			result.getOutputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
			// The counter is reset on failure as well, before the exception is rethrown wrapped.
			XSLUtils.resetThreadLocal();
			throw new IllegalStateException("XSL transform failed", e);
		}
		XSLUtils.resetThreadLocal();
		return out.toByteArray();
	}
	public void transform(String xmlInput, String outputFilePath) throws TransformerException, TransformerConfigurationException, FileNotFoundException, IOException {
		// The file is created or truncated before the transformation runs.
		StreamResult result = new StreamResult(new FileOutputStream(new File(outputFilePath)));
		try {
			transformer.transform(new StreamSource(new ByteArrayInputStream(xmlInput.getBytes("UTF-8"))), result);
		} finally {
			// Runs on success and on failure, so the counter is reset and the file is closed.
			XSLUtils.resetThreadLocal();
			result.getOutputStream().close();
		}
	}

	public void clearParameters() {
		transformer.clearParameters();
	}

	/**
	 * The value stays set for later transform calls until clearParameters.
	 */
	public void setParameter(String name, String value) {
		transformer.setParameter(name, value);
	}
}
