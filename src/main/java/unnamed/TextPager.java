/*
 * Draws a list of text rows inside a box, one page at a time, with one row highlighted as the
 * selection. A page holds as many rows as fit between the top and bottom buffers, and the
 * selection is a page number plus hIndex, a row within that page, so its absolute index is page
 * times linesPerPage plus hIndex. scrollUp and scrollDown carry the selection across page edges
 * and skip null rows, which paint leaves blank. addLine and addWrappedText reset the cached page
 * count.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextPager {
   
   private int leftX;
   
   private int topY;
   
   private int rightX;
   
   private int bottomY;
   private boolean fillBG;
   private int fillColor;
   
   private boolean drawBorder;
   private int borderColor;
   private int textColor;
   private boolean highlightRows;
   /**
    * Selected row within the current page, counted from 0.
    */
   private int hIndex;
   private int rowHighlightTextColor;
   private int rowHighlightFillColor;
   private boolean highlightFill;
   
   private Vector lines;
   private int linesPerPage;
   private int lineHeight;
   
   private int alignment;
   
   // Cached number of pages, -1 when it has to be counted again
   private int totalPages;
   
   /**
    * Space above and below the rows inside the box; both are taken off the height before rows per
    * page are counted.
    */
   private int contentTopBuffer = 10;
   private int contentBottomBuffer = 10;
   private int textLeftPadding = 5;
   private int textRightPadding = 5;
   private int currentPage = 0;
   /**
    * A pending absolute index that paint applies after drawing and then resets to -1.
    */
   private int pageToJumpTo = -1;
   private boolean paintArrows = true;
   private boolean needToUpdate = false;
   
   /**
    * Shared by every pager and loaded only once; each frame is 8 by 8.
    */
   private static Sprite arrowSprite = null;
   
   
   public TextPager(int leftX, int topY, int rightX, int bottomY) {
       lines = new Vector();
       // The left edge is fixed; the leftX argument is not used.
       this.leftX = 5;
       this.rightX = rightX;
       this.topY = topY;
       this.bottomY = bottomY;
       
       fillColor = 0x111111;
       borderColor = 0x888888;
       textColor = 0x888888;
       drawBorder = fillBG = false;
       alignment = 0;
       highlightRows = false;
       hIndex = 0;
       rowHighlightTextColor = 0xffffff;
       rowHighlightFillColor = 0x333333;
       highlightFill = false;
       
       lineHeight = Font.getDefaultFont().getHeight();
       // Example: a box from 27 to 195 with 14-high rows gives (168 - 20) / 14 = 10 rows per page.
       linesPerPage = (bottomY - topY - contentTopBuffer - contentBottomBuffer) / lineHeight;
       totalPages = -1;
       
       if (arrowSprite == null) {
           try {
               arrowSprite = new Sprite(Image.createImage("/arrows.png"), 8, 8);
           }
           catch (IOException ioe) {
               ioe.printStackTrace();
           }
       }
   }
   
   /**
    * Scratch values shared by paint and updatePageCounter; each recomputes them before use.
    */
   private int firstIndex;
   private int numberToDraw;
   private int rowCount;
   private int currentY;
   private int lineCounter;
   private int currentIndex;
   private String s;
   
   public final void paint(Graphics g) {
       
       if (fillBG) {
           g.setColor(fillColor);
           g.fillRect(leftX, topY, rightX - leftX, bottomY - topY);
       }
       
       if (drawBorder) {
           g.setColor(borderColor);
           g.drawRect(leftX, topY, rightX - leftX, bottomY - topY);
       }
       
      
       g.setColor(textColor);
       
       // The page covers indices from firstIndex up to numberToDraw, cut short at the end of the
       // list.
       firstIndex = currentPage * linesPerPage;
       numberToDraw = firstIndex + linesPerPage;
       if (numberToDraw > lines.size()) {
           numberToDraw = lines.size();
       }
       rowCount = numberToDraw - firstIndex;

       // Rows start below the top buffer, or are centred on the box middle: 3 rows of 14 in a box
       // from 27 to 195 start at 27 + 84 - 14 - 7 = 90, putting the middle row's centre at 111,
       // the box centre.
       currentY = topY + contentTopBuffer;
       
       // Alignments 2 and 3 center the rows vertically in the box
       if (alignment == 2 || alignment == 3)
           currentY = topY + (bottomY - topY) / 2 - rowCount / 2 * lineHeight - lineHeight / 2;
       
       // An arrow shows when rows exist before this page (frame 2, at the top) or after it (frame
       // 3, at the bottom), centred by taking off half the 8-wide frame.
       if (paintArrows) {
           if (firstIndex != 0) {
               arrowSprite.setFrame(2);
               arrowSprite.setPosition(leftX + (rightX - leftX) / 2 - 4, topY + 2);
               arrowSprite.paint(g);
           }
           
            if (numberToDraw < lines.size()) {
                  arrowSprite.setFrame(3);
                  arrowSprite.setPosition(leftX + (rightX - leftX) / 2 - 4, bottomY - 10);
                  arrowSprite.paint(g);
            }
       }
       
       lineCounter = 0;
       
       for (currentIndex = firstIndex;
                            currentIndex < numberToDraw; currentIndex++) {
           // lineCounter is the row's place on the page, so it lines up with hIndex; with
           // highlighting on, each row sets its own colour.
           if (highlightRows) {
               if (lineCounter == hIndex) {
                   if (highlightFill) {
                     g.setColor(rowHighlightFillColor);
                     g.fillRect(leftX + textLeftPadding, currentY, rightX - leftX - textLeftPadding - textRightPadding, lineHeight);
                  }
                  g.setColor(rowHighlightTextColor);
              }
              else {
                 g.setColor(textColor);
              }
           }
           s = (String)lines.elementAt(currentIndex);

           // A null row draws nothing but still takes up a row's height.
           if (s != null) {
              // Alignments 0 and 3 draw from the left padding and 1 and 2 centred; 2 and 3 are
              // also centred down the box.
              if (alignment == 0)
                  g.drawString(s, leftX + textLeftPadding, currentY, Graphics.LEFT | Graphics.TOP);
              else if (alignment == 1)
                  g.drawString(s, leftX + (rightX - leftX) / 2, currentY, Graphics.HCENTER | Graphics.TOP);
              else if (alignment == 2)
                  g.drawString(s, leftX + (rightX - leftX) / 2, currentY, Graphics.HCENTER | Graphics.TOP);
              else if (alignment == 3)
                  g.drawString(s, leftX + textLeftPadding, currentY, Graphics.LEFT | Graphics.TOP);
           }
           
           currentY = currentY + lineHeight;
           lineCounter++;
       }
       
       if (pageToJumpTo != -1) {
           setAbsoluteIndex(pageToJumpTo);
           pageToJumpTo = -1;
       }
   }
   
   /**
    * Text is trimmed; a null row stays null and shows as a blank row that scrolling skips.
    */
   public final void addLine(String s) {
       if (s != null)
           s = s.trim();
       lines.addElement(s);
       totalPages = -1;
   }
   
   /**
    * Greedy wrap: tokens from wordLength join the current row while it fits, otherwise the row is
    * stored and the same token is tried again on a fresh one, with edge spaces trimmed. Returns
    * true if any break happened.
    */
   public final boolean addWrappedText(String s) {
       boolean wrapped = false;
       if (s != null) {
       StringBuffer sb = new StringBuffer();
       int index = 0;
       Font font = Font.getDefaultFont();
       // Example: "ab cd" gives tokens "ab", " " and "cd"; if "cd" does not fit after "ab ", the
       // rows become "ab" and "cd".
       while (index < s.length()) {
           int length = wordLength(index, s);
           String word = s.substring(index, index + length);
           // A word wider than the box stands alone on its row
           if (sb.length() == 0 || font.stringWidth(sb.toString()) + font.stringWidth(word)
               <= (rightX - leftX - textLeftPadding - textRightPadding)) {
               sb.append(word);
               index = index + length;
           }
           else {
               wrapped = true;
               String line = sb.toString().trim();
               lines.addElement(line);
               sb.setLength(0);
           }
       }
       String line = sb.toString().trim();
       lines.addElement(line);
       }
       else {
           // A null text is stored as an empty row and counts as wrapped.
           wrapped = true;
           lines.addElement(null);
       }
       
       totalPages = -1;
       return wrapped;
   }
   
   /**
    * Replaces a row in place, so the row count and the page count stay the same.
    */
   public final void setLine(int index, String newLine) {
       lines.setElementAt(newLine, index);
   }
   
   /**
    * Length of the run of non-space characters starting at index, or 1 when index sits on a space,
    * so each space becomes its own token.
    */
   private static int wordLength(int index, String s) {
       int length = 0;
       while (index < s.length()) {
           if (s.charAt(index) != ' ') {
               length++;
               index++;          
           }
           else {
               if (length == 0)
                   length++;
               return length;
           }
       }
       return length;
   }
   
   /**
    * Past the last row of a page the selection moves to the next page's first row; on the last
    * page it wraps to the top, or without wrapAround stays where it was.
    */
   public final void scrollDown() {
       ++hIndex;
       int thisPageCount = updatePageCounter();
       if (hIndex >= thisPageCount) {
           if (getPageCount() > currentPage + 1) {
               setPage(currentPage + 1);
           }
           else {
               if (wrapAround) {
                   setPage(0);
                   hIndex = 0;
               }
               else {
                    --hIndex;
               }
           }
       }

       // Empty rows cannot be selected, so keep moving past them
       if (getSelectedLine() == null) {
           // Without wrapAround, a null on the very last row turns the search back upward;
           // otherwise it keeps moving down.
           if (!wrapAround && hIndex == thisPageCount - 1
                   && currentPage == getPageCount() - 1)
               scrollUp();
           else
               scrollDown();
       }
   }
   
   /**
    * Before the first row the selection moves to the previous page's last row, wraps to the last
    * page, or stays on row 0.
    */
   public final void scrollUp() {
       --hIndex;
       if (hIndex < 0) {
           if (currentPage > 0) {
               currentPage--;
               hIndex = updatePageCounter() - 1;
           }
           else {
               if (wrapAround) {
                   currentPage = getPageCount() - 1;
                   hIndex = updatePageCounter() - 1;
               } else {
                    hIndex = 0;
               }
           }
       }
       
       if (getSelectedLine() == null) {
           // At the very first row without wrapAround the search turns downward instead.
           if (!wrapAround && hIndex == 0 && currentPage == 0)
               scrollDown();
           else
               scrollUp();
       }
   }

   /**
    * Unlike the scroll methods, these page jumps do not skip null rows.
    */
   public final void nextPage() {
        if (currentPage < getPageCount() - 1) {
            currentPage++;
            hIndex = 0;
        }
   }
   
   public final void previousPage() {
       if (currentPage > 0) {
           currentPage--;
           hIndex = updatePageCounter() - 1;
           
       }
   }
   
   public final void setSelectedIndex(int id) {
       hIndex = id;
   }
   
   public final String getSelectedLine() {
       // Reads the selection's absolute index: with 5 rows per page, page 1 row 2 is element 7.
       return (String)lines.elementAt(currentPage * linesPerPage + hIndex);
   }
   
   public final int getAbsoluteIndex() {
       return (currentPage * linesPerPage) + hIndex;
   }
   
   /**
    * Inverse of getAbsoluteIndex: id 7 with 5 rows per page gives page 1, row 2.
    */
   public final void setAbsoluteIndex(int id) {
       currentPage = (id / linesPerPage);
       hIndex = (id - (currentPage * linesPerPage));
   }
   
   private int getPageCount() {
       // Counted lazily, adding one page per linesPerPage until every row is covered: 12 rows at 5
       // per page give 3, and an empty list still counts as 1 page.
       if (totalPages == -1) {
           totalPages = 1;
           int tempnumber = linesPerPage;
           while (tempnumber < lines.size()) {
               tempnumber = tempnumber + linesPerPage;
               totalPages++;
           }
       }
       return totalPages;
   }
   
   // Returns the number of rows shown on the current page
   private int updatePageCounter() {
       // Example: 12 rows at 5 per page, on page 2, covers rows 10 and 11, so it returns 2.
       firstIndex = currentPage * linesPerPage;
       numberToDraw = firstIndex + linesPerPage;
       if (numberToDraw > lines.size()) {
           numberToDraw = lines.size();
       }
       rowCount = numberToDraw - firstIndex;
       return rowCount;
   }
   
   public final void setHighlightFilled(boolean selectionFill) {
       this.highlightFill = selectionFill;
   }
   
   public final void setWrapAround(boolean newWrapAround) {
       wrapAround = newWrapAround;
   }
   /**
    * On by default; TitleScreen turns it off.
    */
   private boolean wrapAround = true;
   
   public final void setFilled(boolean f) {
       fillBG = f;
   }
   
   public final void setBordered(boolean b) {
       drawBorder = b;
   }

   public final void setAlignment(int align) {
       alignment = align;
   }
   
   public final void setHighlightRows(boolean b) {
       highlightRows = b;
   }
   
   public final int getLineCount() {
       return lines.size();
   }
   
   private void setPage(int pageNum) {
       hIndex = 0;
       currentPage = pageNum;
   }
}
