import javax.swing.table.AbstractTableModel;

class steamModelIAPWS95 extends AbstractTableModel {
private static final long serialVersionUID = 8572856L;
Object[][] veri;
String baslik[] = { "ref no", "Property ", "Value " , "Units" };
steam_IAPWS95 st = new steam_IAPWS95(); 

/**
 * The id argument is ignored; the rows come entirely from toStringC.
 */
public steamModelIAPWS95( String id, String ch, double P_kPa, double TC) {
veri=st.toStringC(ch, P_kPa, TC);        
}
 
// satır ve kolon sayısı 
public int getRowCount() {return veri.length; }
public int getColumnCount() {return baslik.length; }
// tabloda gösterilen veriyi alma
public Object getValueAt(int satir, int sutun) {return veri[satir][sutun]; }
// kolonların adını döneder.
public String getColumnName(int sutun) { return baslik[sutun]; }
// table a veri girişi için
public void setValueAt(Object deger, int satir, int sutun) {  veri[satir][sutun]=deger;fireTableCellUpdated(satir, sutun);}

/**
 * Replaces every row and tells the views that the whole table changed.
 */
public void setValues(String id, String ch, double P, double TC) {
veri=st.toStringC(ch, P, TC);     
fireTableDataChanged();
}

/**
 * Every cell is editable, and an edit writes straight into veri through setValueAt.
 */
public boolean isCellEditable(int x, int y) {return true;}
}
