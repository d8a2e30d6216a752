/*
 * Holds one exercise record: a day number, a completion id, an exercise string, a pose string and
 * a completion value, each with a getter and a setter.
 */
package com.bramevo;

public class Exercise {
	
	int Day;
	int complete_id;
	String exercise;
	String exercise_pose;
	int complete;
	
	public Exercise(int Day,int complete_id, String exercise, String exercise_pose, int complete){
		this.Day = Day;
		this.complete_id = complete_id;
		this.exercise = exercise;
		this.exercise_pose = exercise_pose;
		this.complete = complete;
	}
	
	
	/**
	 * This constructor sets only the day and id, so both strings stay null and complete stays 0
	 * until their setters run.
	 */
	public Exercise(int Day,int complete_id){
		this.Day = Day;
		this.complete_id = complete_id;
	}
	
	public int getDay() {
		return Day;
	}
	public void setDay(int day) {
		Day = day;
	}
	
	public int getComplete_id() {
		return complete_id;
	}
	public void setComplete_id(int complete_id) {
		this.complete_id = complete_id;
	}
	public String getExercise() {
		return exercise;
	}
	public void setExercise(String exercise) {
		this.exercise = exercise;
	}
	public int getComplete() {
		return complete;
	}
	public void setComplete(int complete) {
		this.complete = complete;
	}
	public String getExercise_pose() {
		return exercise_pose;
	}
	public void setExercise_pose(String exercise_pose) {
		this.exercise_pose = exercise_pose;
	}
	
}
