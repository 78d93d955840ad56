/*
 * Converts report XML into an .xls workbook in two stages. transform runs an XSL stylesheet over
 * the input. getHssfWorkbook then parses the resulting table, row, cell and image elements into
 * consecutive rows of a single sheet, which is serialized to bytes or written to a file. Cell
 * styles are built from each cell's attributes and cached in cellStyles under a key made of those
 * attributes, so cells with equal attributes share one style object. The workbook, style cache and
 * picture list are instance fields, so every call on one instance adds to the same workbook.
 */
package in.co.torlevia.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.URLParser;
import net.sf.torlevia.util.Utils;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class for conversion of Sahi result xml to excel.
 */
public class XMLtoExcelTransformer {

    /**
     * @param xslPath a stylesheet file path.
     */
    public XMLtoExcelTransformer(String xslPath) {
        // Field initializers run before this body, so wb already exists here; the solid white
        // style is stored under the empty key, which setRowImage uses for its filler cells.
        HSSFCellStyle blankStyle = wb.createCellStyle();
        blankStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        blankStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
        cellStyles.put("", blankStyle);
        this.xslPath = xslPath;
    }
    
    /**
     * Passed to Configuration.getAbsoluteUserOrBasePath only when transform runs.
     */
    private String xslPath;
    // create workbook
	private final HSSFWorkbook wb = new HSSFWorkbook();
	// hashmap of cell style
	private HashMap<String, HSSFCellStyle> cellStyles = new HashMap<String, HSSFCellStyle>();
	// array of pictures
	private ArrayList<Picture> pictures = new ArrayList<Picture>();
	
	/**
	 * get cell styles from hashmap
	 * @param key as cell style
	 * @return HSSFcellStyle of given cell style
	 */
	private HSSFCellStyle getCellStyle(String key) {
		// Returns null for a key no earlier call registered; the border key used by setRowImage
		// exists only after some cell carried exactly borderRight thin and fontSize 11 and no
		// other listed attribute.
		return cellStyles.get(key);
	}

    
    /**
     * function to get cellstyle from cell element
     * @param cellElement cell element
     * @return cellStyle
     */
    private HSSFCellStyle getCellStyle(Element cellElement) {
		HSSFCellStyle cellStyle;
        // The order of this array fixes the order inside the cache key, so equal attribute sets
        // produce equal keys.
        String cellProperties[] = { "color", "borderLeft", "borderRight", "borderTop", "borderBottom", "fontWeight", "fontSize", "horizontalAlignment", "verticalAlignment" };
        String cellStyleKey = "";
        String value = "";
        HSSFDataFormat format = wb.createDataFormat();
        for (String property : cellProperties) {
            if ((value = cellElement.getAttribute(property)) != "") {
                // For color="red" and fontSize="11" the key becomes " color:red fontSize:11",
                // trimmed to "color:red fontSize:11" before lookup.
                cellStyleKey += " " + property + ":" + value;
            }
        }
        cellStyle = cellStyles.get(cellStyleKey.trim());
        
        if (cellStyle == null) {
            cellStyle = wb.createCellStyle();
            // setColor also attaches the font through setFont, which is why fontWeight and
            // fontSize belong to the key.
            cellStyle = setColor(cellStyle, cellElement);
            cellStyle = setborder(cellStyle, cellElement);
            cellStyle = setAlignment(cellStyle, cellElement);
            cellStyle.setWrapText(true);
            // "@" is the text data format; it is applied again on cache hits, where the style
            // already has it.
            cellStyle.setDataFormat(format.getFormat("@"));
            cellStyles.put(cellStyleKey.trim(), cellStyle);
        } else {
            cellStyle.setDataFormat(format.getFormat("@"));
        }   
        return cellStyle;
    }
    
    /**
     * function to set alignment of cellStyle
     * @param cellStyle HSSFCellStyle
     * @param cellElement cell element
     * @return cell style
     */
    private HSSFCellStyle setAlignment(HSSFCellStyle cellStyle, Element cellElement) {
        String horizontalAlignment = cellElement.getAttribute("horizontalAlignment");
        String verticalAlignment = cellElement.getAttribute("verticalAlignment");
        // Any horizontal value other than right or center, including none, becomes LEFT; an
        // unrecognised vertical value leaves the style's default.
        if (horizontalAlignment.equals("right")) {
            cellStyle.setAlignment(HorizontalAlignment.RIGHT);
        } else if (horizontalAlignment.equals("center")) {
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
        } else {
            cellStyle.setAlignment(HorizontalAlignment.LEFT);
        }
        
        if (verticalAlignment.equals("top")) {
        	
            cellStyle.setVerticalAlignment(VerticalAlignment.TOP);
        } else if (verticalAlignment.equals("center")) {
            cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        } else if (verticalAlignment.equals("bottom")) {
            cellStyle.setVerticalAlignment(VerticalAlignment.BOTTOM);
        }
        return cellStyle;
    }

    /**
     * function to set color of cellStyle
     * @param cellStyle cell style
     * @param cellElement cell element
     * @return cell style
     */
    private HSSFCellStyle setColor(HSSFCellStyle cellStyle, Element cellElement) {
        String color = cellElement.getAttribute("color");
        // The fill is always solid, so a cell without color paints white rather than showing no
        // fill.
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        if (!color.isEmpty()) {
            if (color.equals("red")) {
                cellStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
            } else if(color.equals("green")){
                cellStyle.setFillForegroundColor(IndexedColors.GREEN.getIndex());
            } else if (color.equals("grey")) {
                cellStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            } else if (color.equals("darkgrey")) {
                cellStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
            } else if (color.equals("brown")) {
            		// Brown and limegreen redefine the palette entries at the BROWN and
            		// OLIVE_GREEN indexes, so every use of those indexes in this workbook shows
            		// the redefined colour.
            		HSSFPalette palette = wb.getCustomPalette();
            		palette.setColorAtIndex(IndexedColors.BROWN.index, (byte) 165, (byte) 42, (byte) 42);
                cellStyle.setFillForegroundColor(IndexedColors.BROWN.getIndex());
            } else if (color.equals("limegreen")) {
            		HSSFPalette palette = wb.getCustomPalette();
            		palette.setColorAtIndex(IndexedColors.OLIVE_GREEN.index, (byte) 44, (byte) 195, (byte) 44);
                cellStyle.setFillForegroundColor(IndexedColors.OLIVE_GREEN.getIndex());
            }
            // Any non-empty color, even one not matched above, gets white text; an unmatched color
            // keeps the style's default fill colour.
            cellStyle = setFont(cellStyle, cellElement, "white");
        } else {
            cellStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
            cellStyle = setFont(cellStyle, cellElement, "");
        }
        return cellStyle;
    }
    
    /**
     * function to set border for cellstyle
     * @param cellStyle cellstyle
     * @param cellElement cell element
     * @return cell style
     */
    private HSSFCellStyle setborder(HSSFCellStyle cellStyle, Element cellElement) {
        String leftBorder = cellElement.getAttribute("borderLeft");
        // Each side maps thin to THIN, normal to MEDIUM and thick to THICK; other values leave
        // that border unset.
        if (leftBorder != "") {
            if (leftBorder.equals("thin")) {
                cellStyle.setBorderLeft(BorderStyle.THIN);
            } else if (leftBorder.equals("normal")) {
                cellStyle.setBorderLeft(BorderStyle.MEDIUM);
            } else if (leftBorder.equals("thick")) {
                cellStyle.setBorderLeft(BorderStyle.THICK);
            }
        }
        String rightBorder = cellElement.getAttribute("borderRight");
        if (rightBorder != "") {
            if (rightBorder.equals("thin")) {
                cellStyle.setBorderRight(BorderStyle.THIN);
            } else if (rightBorder.equals("normal")) {
                cellStyle.setBorderRight(BorderStyle.MEDIUM);
            } else if (rightBorder.equals("thick")) {
                cellStyle.setBorderRight(BorderStyle.THICK);
            }
        }
        String topBorder = cellElement.getAttribute("borderTop");
        if (topBorder != "") {
            if (topBorder.equals("thin")) {
                cellStyle.setBorderTop(BorderStyle.THIN);
            } else if (topBorder.equals("normal")) {
                cellStyle.setBorderTop(BorderStyle.MEDIUM);
            } else if (topBorder.equals("thick")) {
                cellStyle.setBorderTop(BorderStyle.THICK);
            }
        }
        String bottomBorder = cellElement.getAttribute("borderBottom");
        if (bottomBorder != "") {
            if (bottomBorder.equals("thin")) {
                cellStyle.setBorderBottom(BorderStyle.THIN);
            } else if (bottomBorder.equals("normal")) {
                cellStyle.setBorderBottom(BorderStyle.MEDIUM);
            } else if (bottomBorder.equals("thick")) {
                cellStyle.setBorderBottom(BorderStyle.THICK);
            }
        }
        return cellStyle;
    }
    
    /**
     * function to set font for cellstyle
     * @param cellStyle cellstyle
     * @param cellElement cell element
     * @param fontColor font color
     * @return cellstyle
     */
    private HSSFCellStyle setFont(HSSFCellStyle cellStyle, Element cellElement, String fontColor) {
        // A new font is created for every new style, since styles are cached but fonts are not.
        HSSFFont fontStyle = wb.createFont();
        fontStyle.setFontName("Calibri");
        if (fontColor.equals("white")) {
            fontStyle.setColor(IndexedColors.WHITE.getIndex());
        }
        String fontWeight = cellElement.getAttribute("fontWeight");
        if (fontWeight != "" && fontWeight.equals("bold")) {
            fontStyle.setBold(true);
        }
        String fontSize = cellElement.getAttribute("fontSize");
        if (fontSize != "") {
            try {
                // fontSize must be a whole number of points, e.g. "11"; a value such as "10.5"
                // fails to parse, is printed, and the default height stays.
                short fontHeight = Short.parseShort(fontSize);
                fontStyle.setFontHeightInPoints(fontHeight);
            } catch (Exception e) {
				e.printStackTrace();
			}
        }
        cellStyle.setFont(fontStyle);
        return cellStyle;
    }
    
    /**
     * number of rows in use in the sheet
     * @param sheet sheet
     * @return row count
     */
    private static int getRowCount(Sheet sheet) {
        // getLastRowNum gives 0 both for an empty sheet and for one holding only row 0, so row 0
        // is checked: empty gives 0, only row 0 gives 1, last row 5 gives 6. Callers use the
        // result as the index of the next free row.
        int lastRowNum = sheet.getLastRowNum();
        if (lastRowNum == 0) {
            if (sheet.getRow(0) == null) {
                return 0;
            }
        }
        return lastRowNum + 1;
    }
    
    /**
     * function to set row image
     * @param sheet sheet
     * @param imageName name of image
     */
    private void setRowImage(Sheet sheet, String imageName){
    	// URLParser derives the file path from a URI built on /_s_/dyn/Log_viewLogs/images/ plus
    	// the image name.
    	String uri = "/_s_/dyn/Log_viewLogs/images/" + imageName;
		String path = URLParser.logFileNamefromURI(uri);
		// set image
		 try{
			CreationHelper helper = wb.getCreationHelper();
			ClientAnchor anchor = helper.createClientAnchor();
		    Drawing drawing = sheet.createDrawingPatriarch();
			InputStream is = new FileInputStream(path);
		    byte[] bytes = IOUtils.toByteArray(is);
		    is.close();
		    // The bytes are registered as PNG whatever the file holds.
		    int pictureIdx = wb.addPicture(bytes, HSSFWorkbook.PICTURE_TYPE_PNG);
		    // The picture moves with the cells around it but keeps its size when rows or columns
		    // change.
		    anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
		    // The picture spans the filler rows added below: on a sheet with 10 rows row1 is 10,
		    // 18 rows are added, and row2 becomes 28, across columns 1 to 4.
		    anchor.setRow1(getRowCount(sheet));
		    // create gap between image and content
		    for(int i=0; i<18; i++){
		    	Row rowTemp = sheet.createRow(getRowCount(sheet));
		    	Cell cellTemp = null;
		    	for(int j=0;j<11;j++){
		    		cellTemp = rowTemp.createCell(j);
		    		cellTemp.setCellStyle(getCellStyle(""));
		    	}
		    	//to create border
		    	rowTemp.getCell(0).setCellStyle(getCellStyle("borderRight:thin fontSize:11"));
		    	rowTemp.getCell(3).setCellStyle(getCellStyle("borderRight:thin fontSize:11"));
		    }
		    //end create gap
		    anchor.setRow2(getRowCount(sheet));
		    anchor.setCol1(1);
		    anchor.setCol2(4);
		    Picture picture = drawing.createPicture(anchor, pictureIdx);
		    pictures.add(picture);
		} catch (Exception e) {
			// A missing image file fails before any filler row is created, so the row simply gets
			// no picture.
			e.printStackTrace();
		}
    }
	
    /**
     * function to generate Excel
     * @param xml xml string
     * @return excel workbook
     */
	public HSSFWorkbook getHssfWorkbook(String xml) {
		// Every table in the XML is appended to this one sheet.
		wb.createSheet("Sheet1");
		HSSFSheet sheet1 = wb.getSheet("Sheet1");
        try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			Document document = documentBuilder.parse(is);
			Element root = document.getDocumentElement();
			// getElementsByTagName returns all descendants in document order, so nested rows or
			// cells are collected too, and index k counts every descendant cell of the row.
			NodeList tableList = root.getElementsByTagName("table");
			int tableCount = tableList.getLength();
			for (int i = 0; i < tableCount; i++) {
				Element table = (Element) tableList.item(i);
				// rowHeight is a table attribute in points applied to each of its rows; a missing
				// or non-numeric value keeps 0 and the default height.
				int rowHeight = 0;
				try {
					String rowHt = table.getAttribute("rowHeight");
					if (rowHt != "") {
						rowHeight = Integer.parseInt(rowHt);
					}
				} catch (NumberFormatException e) {
				}

				NodeList rowList = table.getElementsByTagName("row");
				int rowCount = rowList.getLength();
				for (int j = 0; j < rowCount; j++) {
					Element rowElement = (Element) rowList.item(j);
					// Rows are appended after everything already on the sheet, including the
					// filler rows of earlier images.
					Row row = sheet1.createRow(getRowCount(sheet1));
					NodeList cellList = rowElement.getElementsByTagName("cell");
					for (int k = 0; k < cellList.getLength(); k++) {
						Element cellElement = (Element) cellList.item(k);
						Cell cell = row.createCell(k);
						String cellData = cellElement.getTextContent().trim();

						try {
							// Whole numbers become numeric cells, e.g. "42"; "4.5", "1,000" or
							// empty text stays a string.
							int intData = Integer.parseInt(cellData);
							cell.setCellValue(intData);
						} catch (NumberFormatException nfe) {
							cell.setCellValue(cellData);
						}

						String colspan = "";
						String rowspan = "";

						// Merging is considered only when colspan is present; a rowspan without
						// colspan is ignored.
						if ((colspan = cellElement.getAttribute("colspan")) != "" && colspan != null) {
							try {
								int rowSpanInt = 0;
		                        if ((rowspan = cellElement.getAttribute("rowspan")) != "" && rowspan != null) {
									try {
										rowSpanInt = Integer.parseInt(rowspan);
									} catch (NumberFormatException nfe) {
										nfe.printStackTrace();
									}
								}
								int currentRow = getRowCount(sheet1) - 1;
								int colSpanInt = Integer.parseInt(colspan);
                                // rowspan counts extra rows below this one and colspan the total
                                // columns: at row 3, k 2, colspan "3" with rowspan "1" merges rows
                                // 3 to 4 and columns 2 to 4, while colspan "1" alone merges
                                // nothing.
                                if (rowSpanInt > 0 || colSpanInt > 1) {
                                    sheet1.addMergedRegion(new CellRangeAddress(currentRow, currentRow + rowSpanInt, k, k + colSpanInt - 1));
                                }
							} catch (NumberFormatException nfe) {
								nfe.printStackTrace();
							}
						}
						cell.setCellStyle(getCellStyle(cellElement));
					}
					if (rowHeight != 0) {
						row.setHeightInPoints(rowHeight);
					}

					// Only the first image element of a row is read; its text may list several
					// comma-separated file names, each placed below the row in turn, and the text
					// "null" is skipped.
					NodeList imageList = rowElement.getElementsByTagName("image");
					Element image = (Element) imageList.item(0);
	                if (image != null) {
	                    String imageFileString = image.getTextContent().trim();
	                        if(!("").equals(imageFileString) && !"null".equals(imageFileString)){
	                            String[] imageFiles = imageFileString.split(",");
	                            for (int ix =0; ix < imageFiles.length; ix++){   
	                                setRowImage(sheet1, imageFiles[ix].trim());
	                            }
	                        }
	                }
				}

			}
            // autosize 15 columns
			for (int i = 0; i < 15; i++) {
				// Columns 0 to 14 are fitted to their content and then widened to at least 3200
				// units, each unit 1/256 of a character width, so 12.5 characters.
				sheet1.autoSizeColumn(i);
				if (sheet1.getColumnWidth(i) < 3200) {
					sheet1.setColumnWidth(i, 3200);
				}
			}
		} catch (Exception e) {
			// A parse failure is printed and the workbook is returned with whatever rows were
			// added before it.
			e.printStackTrace();
		}
		return wb;
    }
    
	/**
     * Transforms an xml to excel bytes.
     * @param xml     xml string.
     * @return a byte array holding the transformed results of the given xml.
     */
	public byte[] transform(String xml) {
		// useDBURL reaches the stylesheet as the string "true".
		XSLTransformer transformer = new XSLTransformer(Configuration.getAbsoluteUserOrBasePath(xslPath));
		transformer.setParameter("useDBURL", "true");        
        String excelXml = "";
		try {
			// If the transform fails, null is returned.
			excelXml = Utils.getString(transformer.transform(xml));
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		// The stylesheet's output, not the input xml, is what getHssfWorkbook parses into the
		// sheet.
		HSSFWorkbook workbook = this.getHssfWorkbook(excelXml);
        byte[] byteArray = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            workbook.write(baos);
            byteArray = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
		// null when the transform or writing the workbook fails.
		return byteArray;
	}
	
	/**
     * Transforms an xml to a excel file.
     * @param xml     xml string.
     * @param filePath resulting excel file path.
     */
	public void transform(String xml, String filePath) {
		Utils.writeFile(transform(xml), filePath, true);
	}
    
}
