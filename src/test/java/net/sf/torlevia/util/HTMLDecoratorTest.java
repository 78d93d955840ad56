/*
 * HTMLDecorator.main takes a layout file, a navigation file, a folder of pages and an output
 * folder, and writes each page into the layout's @title@, @sideNav@ and @content@ tokens. The
 * other tests call parseTextile and parseForTypeScript directly.
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class HTMLDecoratorTest {

	@Test
	public void mainDecoratesAFolderOfPagesWithoutApiBlocks() throws Exception {
		File dir = Files.createTempDirectory("decorate").toFile();
		File pages = new File(dir, "pages");
		File out = new File(dir, "out");
		out.mkdirs();
		// The leading HTML comment gives the title, Notes; [icode] becomes code with the less-than
		// sign escaped, and an info tag becomes a div with a heading.
		Utils.writeFile("<!-- Notes -->\n<h2>First</h2>\nSome text\n\nwith [icode]a < b[/icode]\n<info>Note</info>\n", new File(pages, "notes.html").getPath(), true);
		// A textile page is turned into guide.html before decorating; the navigation file already
		// links to the html name.
		Utils.writeFile("h1. Guide\n\np. Plain *bold* text\n", new File(pages, "guide.textile").getPath(), true);
		// Navigation lines are split at backquotes into level, label and link; the level 0 line
		// has no link and shows as a span, the level 1 lines as links.
		Utils.writeFile("0`Pages\n1`Notes`notes.html\n1`Guide`guide.html\n", new File(dir, "nav.txt").getPath(), true);
		Utils.writeFile("<html><title>@title@</title><nav>@sideNav@</nav><main>@content@</main></html>", new File(dir, "layout.html").getPath(), true);

		HTMLDecorator.main(new String[] { new File(dir, "layout.html").getPath(), new File(dir, "nav.txt").getPath(), pages.getPath(), out.getPath() });

		String notes = Utils.readFileAsString(new File(out, "notes.html"));
		assertTrue(notes, notes.startsWith("<html><title>Notes</title><nav><ul><li><span>Pages</span>\n<ul><li><a href='notes.html'>Notes</a>"));
		assertTrue(notes, notes.contains("<h2><a name=\"First\" class=\"headinganchor2\" hideFocus=\"hideFocus\">First</a></h2>"));
		assertTrue(notes, notes.contains("with <code>a &lt; b</code>"));
		assertTrue(notes, notes.contains("<div class=\"info\"><strong class='heading'>info</strong>Note</div>"));
		String guide = Utils.readFileAsString(new File(out, "guide.html"));
		// Textile headings get the same anchor markup as html headings, with class headinganchor2
		// for h1 too.
		assertTrue(guide, guide.contains("<main><h1><a name=\"Guide\" class=\"headinganchor2\" hideFocus=\"hideFocus\">Guide</a></h1>\nPlain <strong>bold</strong> text</main>"));
		// the textile source is replaced by its html
		assertFalse(new File(pages, "guide.textile").exists());
		// Exactly the two decorated pages are written to the output folder.
		assertEquals(2, out.list().length);
	}

	@Test(timeout = 20000)
	public void aPageThatMentionsTheContentTokenIsDecorated() throws Exception {
		File dir = Files.createTempDirectory("decorate").toFile();
		File pages = new File(dir, "pages");
		File out = new File(dir, "out");
		out.mkdirs();
		Utils.writeFile("<!-- Layout -->\nThe layout shows each page at @content@\n", new File(pages, "layout.html").getPath(), true);
		Utils.writeFile("0`Pages\n1`Layout`layout.html\n", new File(dir, "nav.txt").getPath(), true);
		Utils.writeFile("<main>@content@</main>", new File(dir, "layout.html").getPath(), true);

		HTMLDecorator.main(new String[] { new File(dir, "layout.html").getPath(), new File(dir, "nav.txt").getPath(), pages.getPath(), out.getPath() });

		// The token in the page text stays as literal text once in the output, and the page's
		// leading comment is kept in the content.
		assertEquals("<main><!-- Layout -->\nThe layout shows each page at @content@\n</main>", Utils.readFileAsString(new File(out, "layout.html")));
	}

	@Test
	public void aNumberedListFollowedByABulletListClosesBoth() {
		// A numbered line followed by a bullet line closes the ol before the ul opens, and both
		// lists are closed at the end.
		assertEquals("<ol><li>one</li>\n</ol><ul><li>two</li>\n</ul>", HTMLDecorator.parseTextile("# one\n* two"));
	}

	@Test
	public void typeScriptStubsFollowTheApiBlock() {
		HTMLDecorator decorator = new HTMLDecorator();
		// The block has a name line with tech, one line per parameter as name, types and
		// description, a return line, then -- and the description; items... becomes a rest
		// parameter, s,i becomes string|number and ar_s becomes string[].
		String ts = decorator.parseForTypeScript("_pick;tech:Browser\nitems...,s,i:what to pick\nreturn,ar_s:the picked\n--\nPicks.");
		assertTrue(ts, ts.contains("@param {string|number} $items - what to pick"));
		assertTrue(ts, ts.endsWith("\n function _pick(...$items: (string|number)[]): string[]{return null;}\n"));
		// The type el becomes any, and a void return gets an empty body instead of return null.
		assertTrue(decorator.parseForTypeScript("_near;tech:Browser\nel,el:the element\nreturn,v:nothing").contains("function _near($el: any): void{}"));
		// accessors get their stubs from the accessor metadata, dotted names have none
		assertEquals("", decorator.parseForTypeScript("_button;tech:Browser\nidentifier,s:the label\napiType:accessor"));
		assertEquals("", decorator.parseForTypeScript("_sahi.go;tech:Browser"));
	}
}
