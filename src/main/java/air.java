/**
 * Abstract base that holds only a public name field.
 */
public abstract class air {
	
	public String name;

}
