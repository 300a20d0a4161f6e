/*
 * Runs a small stack machine over five typed arrays of 17 slots that share one stack pointer, so a
 * push of any type moves sp for all of them. Each constructor places up to six objects in object
 * slots 6 to 11. Callers load argument, intArgument or longArgument, call execute with an opcode,
 * and read intResult, longResult or objectResult. Opcode 3 drops intArgument slots and sets
 * readPos there, after which opcodes 4, 8 and 13 read upward from readPos.
 */
package com.stripe.cots.content;

public class StackInterpreter {
	
	public Object argument;
	public int intArgument;
	public long longArgument;
	
	public int intResult;
	public long longResult;
	public Object objectResult;
	
	/**
	 * Fixed slots such as objects 6 to 11 and longs 7, 12 and 15 act as locals, yet they share the
	 * index range that pushes from sp also write into.
	 */
	private final int[] intStack = new int[17];
	private final long[] longStack = new long[17];
	private final float[] floatStack = new float[17];
	private final double[] doubleStack = new double[17];
	private final Object[] objectStack = new Object[17];
	
	private int sp;
	private int readPos;
	
	/**
	 * Objects go from slot 6 upward; sp starts at 0 and readPos stays -1 until opcode 3 sets it.
	 */
	public StackInterpreter(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
		this.objectStack[6] = first;
		this.objectStack[7] = second;
		this.objectStack[8] = third;
		this.objectStack[9] = fourth;
		this.objectStack[10] = fifth;
		this.objectStack[11] = sixth;
		this.sp = 0;
		this.readPos = -1;
	}
	

	public StackInterpreter(Object first, Object second, Object third) {
		this.objectStack[6] = first;
		this.objectStack[7] = second;
		this.objectStack[8] = third;
		this.sp = 0;
		this.readPos = -1;
	}
	
	public StackInterpreter(Object first, Object second, Object third, Object fourth) {
		this.objectStack[6] = first;
		this.objectStack[7] = second;
		this.objectStack[8] = third;
		this.objectStack[9] = fourth;
		this.sp = 0;
		this.readPos = -1;
	}
	
	public StackInterpreter(Object first, Object second, Object third, Object fourth, Object fifth) {
		this.objectStack[6] = first;
		this.objectStack[7] = second;
		this.objectStack[8] = third;
		this.objectStack[9] = fourth;
		this.objectStack[10] = fifth;
		this.sp = 0;
		this.readPos = -1;
	}
	
	public StackInterpreter(Object first) {
		this.objectStack[6] = first;
		this.sp = 0;
		this.readPos = -1;
	}
	
	public StackInterpreter(Object first, Object second) {
		this.objectStack[6] = first;
		this.objectStack[7] = second;
		this.sp = 0;
		this.readPos = -1;
	}

	// Runs one instruction; returns 0 when the opcode is handled, else the opcode itself.
	public int execute(int opcode) {
		switch(opcode) {
				case 1:
				objectStack[sp++] = this.argument;
				break;
				case 32:
				{
					Object b = objectStack[sp-1];
					objectStack[sp-1] = null;
					objectResult = b;
				}
				break;
				case 7:
				objectStack[sp++] = objectStack[6+0];
				break;
				case 2:
				objectStack[10] = objectStack[sp-1];
				break;
				case 4:
				// Reads the object at readPos and advances it, then clears that slot so the array
				// drops the reference; objectResult keeps the same value.
				objectResult = objectStack[readPos++];
				{
					Object b = objectStack[readPos-1];
					objectStack[readPos-1] = null;
					objectResult = b;
				}
				break;
				case 3:
				// With sp 5 and intArgument 2, sp and readPos both become 2, so the next reads
				// take slots 2 and 3 in turn.
				sp -= this.intArgument;
				readPos = sp;
				break;
				case 12:
				objectStack[sp-1] = null;
				longStack[sp-1] = longStack[7];
				break;
				case 9:
				objectStack[sp-1] = null;
				longStack[sp-1] = longStack[12];
				break;
				case 8:
				longResult = longStack[readPos++];
				break;
				case 5:
				longStack[sp++] = this.longArgument;
				break;
				case 6:
				longStack[12] = longStack[--sp];
				break;
				case 10:
				longStack[7] = longStack[--sp];
				break;
				case 11:
				intStack[sp++] = this.intArgument;
				break;
				case 14:
				longStack[15] = longStack[sp-1];
				intStack[sp-1] = 64;
				break;
				case 13:
				intResult = intStack[readPos++];
				break;
				case 26:
				intStack[sp++] = 53;
				break;
				case 27:
				// Adds the top two ints into both slots without moving sp; 4 and 3 become 7 and 7.
				intStack[sp-2] = intStack[sp-2]+intStack[sp-1];
				intStack[sp-1] = intStack[sp-2];
				break;
				case 16:
				longStack[sp++] = 0L;
				break;
				case 25:
				intResult = intStack[sp-1];
				break;
				case 36:
				intStack[sp++] = 0;
				break;
				case 37:
				sp = sp-1;
				intStack[sp-1] = intStack[sp-1]+intStack[sp];
				break;
				case 38:
				intStack[sp++] = 2;
				intStack[sp++] = 2;
				break;
				case 17:
				sp = sp-1;
				intStack[sp-1] = intStack[sp-1]-intStack[sp];
				break;
				case 18:
				longStack[sp] = longStack[6+9];
				sp++;
				break;
				case 15:
				intStack[sp++] = 7176;
				break;
				case 20:
				// Compares the top two longs as -1, 0 or 1, drops both, then adds that into the
				// int below; with sp 3 the result lands in slot 1, sp becomes 1 and slot 0 gains
				// it.
				intStack[sp-2] = longStack[sp-2]<longStack[sp-1]?-1:(longStack[sp-2]==longStack[sp-1]?0:1);
				sp = sp-2;
				intStack[sp-1] = intStack[sp-1]+intStack[sp];
				break;
				case 21:
				objectStack[--sp] = null;
				break;
				case 24:
				return 0;
				case 31:
				// Pops an int and reports 1 when it was zero, else 0.
				intResult = intStack[--sp]!=0?0:1;
				break;
				case 34:
				// The divisor is written just above the top without moving sp, so the top becomes
				// its remainder by 2; 7 becomes 1.
				intStack[sp] = 2;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				break;
				case 28:
				// Same pattern with 128: 300 becomes 44.
				intStack[sp] = 128;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				break;
				case 30:
				sp = sp-1;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				break;
				case 22:
				intStack[sp++] = 1;
				break;
				case 33:
				intStack[sp] = 2;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				sp = sp-1;
				objectStack[sp] = null;
				break;
				case 35:
				sp = sp-1;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				sp = sp-1;
				objectStack[sp] = null;
				break;
				case 29:
				intStack[sp++] = 2;
				break;
				case 23:
				// The net effect is one pushed int holding 2 % 2, which is 0.
				intStack[sp++] = 2;
				intStack[sp++] = 2;
				sp = sp-1;
				intStack[sp-1] = intStack[sp-1]%intStack[sp];
				break;
				case 19:
				intStack[sp++] = 27178;
				break;
				default:
				// Unknown opcodes come back unchanged so the caller can handle them; every handled
				// opcode yields 0.
				return opcode;
		}
		return 0;
	}
}
