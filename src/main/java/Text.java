import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows a property table in a window of its own.
 */
public class Text {
	/**
	 * Opens a window titled title with a JTable of rows under heading. Closing it disposes this
	 * window only, so the dialog loop of the caller goes on.
	 */
	public static void print(String[][] rows,String[] heading,String title){
		JFrame f=new JFrame(title);
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The heading row of a JTable shows only inside a JScrollPane.
		f.add(new JScrollPane(new JTable(rows,heading)));
		// Sizes the window to the preferred size of the table.
		f.pack();
		f.setVisible(true);
	}
}
