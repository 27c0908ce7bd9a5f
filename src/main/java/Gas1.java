/**
 * The ideal gas of Gas under the name that wetair uses.
 */
public class Gas1 extends Gas {
	public Gas1(String name){super(name);}
}
