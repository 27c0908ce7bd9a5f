import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

/**
 * Drives a dialog program as a user would: answers each input dialog by its prompt, then reads
 * the table window that the program opens. Needs a display (run under Xvfb).
 */
class Dialogs {
	static boolean display(){return !GraphicsEnvironment.isHeadless();}

	// runs one round of the program's dialog loop, answering each prompt with reply(prompt) //
	static boolean run(BooleanSupplier round,Function<String,String> reply){
		Thread caller=Thread.currentThread();
		// The Swing Timer fires on the event thread every 50 ms while round blocks this thread.
		Timer timer=new Timer(50,e->{
			// a dialog is answered only once its caller waits in the dialog's modal loop: closed any
			// sooner, the loop would never be told //
			if(caller.getState()!=Thread.State.WAITING) return;
			for(Window w:Window.getWindows())
				if(w instanceof JDialog && w.isShowing() && ((JDialog)w).getContentPane().getComponentCount()>0){
					JOptionPane p=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
					// answered on an earlier tick, yet still open: the answer came before the dialog was ready //
					if(p.getValue()!=JOptionPane.UNINITIALIZED_VALUE){w.setVisible(false);continue;}
					// The message is turned into a string as the prompt.
					p.setInputValue(reply.apply(""+p.getMessage()));
					// Setting the value closes the dialog and makes the OK answer the result.
					p.setValue(JOptionPane.OK_OPTION);
				}
		});
		timer.start();
		// The timer stops even when round throws, so no later test gets answers from it.
		try{return round.getAsBoolean();}
		finally{timer.stop();}
	}

	// the value column of the table window titled title, which is then closed //
	static String[] values(String title){
		for(Window w:Window.getWindows())
			if(w instanceof JFrame && w.isShowing() && title.equals(((JFrame)w).getTitle())){
				// Follows the layout of Text.print: JFrame, JScrollPane, JTable.
				JTable t=(JTable)((JScrollPane)((JFrame)w).getContentPane().getComponent(0)).getViewport().getView();
				String[] v=new String[t.getRowCount()];
				// Column 2 is the value column; the cells are strings.
				for(int i=0;i<v.length;i++) v[i]=(String)t.getValueAt(i,2);
				// Disposed so a later call with the same title does not find this window.
				w.dispose();
				return v;
			}
		// No open table window with that title.
		return null;
	}
}
