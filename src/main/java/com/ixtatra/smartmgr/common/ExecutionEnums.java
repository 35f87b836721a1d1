package com.ixtatra.smartmgr.common;

public class ExecutionEnums {
	
	 /**
	  * REPLIED is 9, leaving 3 to 8 unassigned between SENT and REPLIED.
	  */
	 public static final class ExecutionLogStatus {
		 
		 /** to be sent*/
		 public static final int PREPARE 	= 0;
		 
		 /** destination offline while sending*/
		 public static final int OFFLINE    = 1;
		 
		 /** already sent*/
		 public static final int SENT	 	= 2;
		 
		 /** already reply*/
		 public static final int REPLIED	= 9;
		 
	}
	 
	 public static final class ExecutionLogType {
		 
		 public static final int ONCE 	= 0;
		 
		 public static final int RETRY	= 1;
		 
		 public static final int ONLINE	= 2;
		 
	 }
}
