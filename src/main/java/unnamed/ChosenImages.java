package unnamed;

/**
 * Several picked pictures; this app picks one at a time.
 */
public class ChosenImages {
}
