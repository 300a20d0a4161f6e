package common.emv.kernel;

/**
 * An EMV kernel that a transaction runs on.
 */
public interface Kernel {
}
