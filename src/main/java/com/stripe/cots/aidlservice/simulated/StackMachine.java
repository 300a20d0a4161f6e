/*
 * Holds a tiny interpreter whose int, long, float, double and object stacks all share one stack
 * pointer sp; pc serves as a read cursor for popping several slots in push order. The host sets
 * operand and build before calling execute and reads flag and result afterwards. Object slots 4
 * and 5 start with the constructor arguments, and slot 6 is a single save register for opcodes 5
 * and 6.
 */
package com.stripe.cots.aidlservice.simulated;

public class StackMachine {
    private final int[] intStack = new int[7];
    private final long[] longStack = new long[7];
    private final float[] floatStack = new float[7];
    private final double[] doubleStack = new double[7];
    private final Object[] objectStack = new Object[7];
    private int sp;
    private int pc;

    public Object build;
    public int flag;
    public int operand;
    public Object result;

    public StackMachine(Object in, Object con) {
        super();
        this.objectStack[4] = in;
        this.objectStack[5] = con;
        this.sp = 0;
        this.pc = -1;
    }

    // Runs opcodes 1 to 18 and returns 0; any other value is returned unchanged
    public int execute(int opcode) {
        switch (opcode) {
            case 1:
                objectStack[sp++] = build;
                return 0;
            case 2:
                objectStack[sp++] = objectStack[4];
                return 0;
            case 3:
                // Lowers sp by operand and points pc at the first freed slot; each following
                // opcode 4 reads one of those slots in push order and clears it.
                pc = (sp -= operand);
                return 0;
            case 4: {
                int slot = pc;
                pc = slot + 1;
                Object value = objectStack[slot];
                objectStack[slot] = null;
                result = value;
                return 0;
            }
            case 5: {
                sp--;
                Object value = objectStack[sp];
                objectStack[sp] = null;
                objectStack[6] = value;
                return 0;
            }
            case 6:
                objectStack[sp++] = objectStack[6];
                return 0;
            // Net effect: writes 2 % 2 = 0 at the old top and raises sp by one; for example, sp 3
            // ends with intStack[3] = 0 and sp 4.
            case 7: {
                int top = sp;
                intStack[sp++] = 2;
                intStack[sp++] = 2;
                sp = top + 1;
                intStack[top] %= intStack[sp];
                return 0;
            }
            case 8:
                objectStack[--sp] = null;
                return 0;
            case 9:
                break;
            case 10: {
                // Copies the top object into result and clears the slot without lowering sp.
                Object value = objectStack[sp - 1];
                objectStack[sp - 1] = null;
                result = value;
                break;
            }
            case 11:
                intStack[sp++] = operand;
                return 0;
            case 12:
                intStack[sp++] = 97;
                return 0;
            case 13:
                sp--;
                intStack[sp - 1] = intStack[sp - 1] + intStack[sp];
                return 0;
            case 14: {
                int top = sp;
                // Duplicates the top int and pushes 128 above it.
                intStack[top] = intStack[top - 1];
                intStack[top + 1] = 128;
                sp = top + 2;
                return 0;
            }
            case 15:
                flag = intStack[pc++];
                return 0;
            case 16:
                sp--;
                // A zero divisor throws ArithmeticException, and Java's % keeps the dividend's
                // sign.
                intStack[sp - 1] = intStack[sp - 1] % intStack[sp];
                return 0;
            case 17:
                // Pops an int; flag becomes 1 when it was zero and 0 otherwise.
                flag = intStack[--sp] != 0 ? 0 : 1;
                return 0;
            case 18: {
                // Pushes 2, then pops it as the divisor of the value below
                int top = sp;
                intStack[top] = 2;
                // sp does not move, so the top becomes top % 2: 7 gives 1 and -7 gives -1.
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                return 0;
            }
            default:
                return opcode;
        }
        return 0;
    }
}
