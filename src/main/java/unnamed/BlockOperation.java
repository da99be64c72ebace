package unnamed;

/**
 * One step over a CipherState that the implementing class holds.
 */
interface BlockOperation {
    void transform(byte[] input, byte[] output);
}
