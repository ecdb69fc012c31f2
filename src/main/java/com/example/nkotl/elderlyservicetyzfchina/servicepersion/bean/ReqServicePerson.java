/*
 * Holds the filter for a service person query: a service details id, sex, aptitude, and three
 * lists of accepted education, zodiac animal and constellation values. Callers either pass a
 * leading run of these to one of the constructors or set them one at a time. toString renders all
 * six fields.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class ReqServicePerson extends BaseObservable {
    private String serviceDetailsId;
    private String sex;
    private String aptitude;

    /**
     * The three lists are stored as given, so later edits by the caller show up in this request; a
     * list left unset stays null.
     */
    private ArrayList<String> educationArr;
    private ArrayList<String> animalZodiacArr;
    private ArrayList<String> constellationArr;
    /**
     * The constructors are telescoping: each assigns a leading prefix of serviceDetailsId, sex,
     * aptitude, educationArr, animalZodiacArr and constellationArr in that order, and every field
     * after the prefix stays null. For example, new ReqServicePerson("12", "女") leaves aptitude
     * and all three lists null.
     */
    public ReqServicePerson(){
    }
    public ReqServicePerson(String serviceDetailsId){
        this.serviceDetailsId=serviceDetailsId;
    }
    public ReqServicePerson(String serviceDetailsId,String sex){
        this.serviceDetailsId=serviceDetailsId;
        this.sex=sex;
    }
    public ReqServicePerson(String serviceDetailsId,String sex,String aptitude){
        this.serviceDetailsId=serviceDetailsId;
        this.sex=sex;
        this.aptitude=aptitude;
    }
    public ReqServicePerson(String serviceDetailsId,String sex,String aptitude,ArrayList<String> educationArr){
        this.serviceDetailsId=serviceDetailsId;
        this.sex=sex;
        this.aptitude=aptitude;
        this.educationArr=educationArr;
    }
    public ReqServicePerson(String serviceDetailsId,String sex,String aptitude,ArrayList<String> educationArr,ArrayList<String> animalZodiacArr){
        this.serviceDetailsId=serviceDetailsId;
        this.sex=sex;
        this.aptitude=aptitude;
        this.educationArr=educationArr;
        this.animalZodiacArr=animalZodiacArr;
    }

    public ReqServicePerson(String serviceDetailsId,String sex,String aptitude,ArrayList<String> educationArr,ArrayList<String> animalZodiacArr,ArrayList<String> constellationArr){
        this.serviceDetailsId=serviceDetailsId;
        this.sex=sex;
        this.aptitude=aptitude;
        this.educationArr=educationArr;
        this.animalZodiacArr=animalZodiacArr;
        this.constellationArr=constellationArr;
    }


    public String getServiceDetailsId() {
        return serviceDetailsId;
    }

    /**
     * Setters replace the field directly with no check, so null is stored as is.
     */
    public void setServiceDetailsId(String serviceDetailsId) {
        this.serviceDetailsId = serviceDetailsId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAptitude() {
        return aptitude;
    }

    public void setAptitude(String aptitude) {
        this.aptitude = aptitude;
    }

    public ArrayList<String> getEducationArr() {
        return educationArr;
    }

    public void setEducationArr(ArrayList<String> educationArr) {
        this.educationArr = educationArr;
    }

    public ArrayList<String> getAnimalZodiacArr() {
        return animalZodiacArr;
    }

    public void setAnimalZodiacArr(ArrayList<String> animalZodiacArr) {
        this.animalZodiacArr = animalZodiacArr;
    }

    public ArrayList<String> getConstellationArr() {
        return constellationArr;
    }

    public void setConstellationArr(ArrayList<String> constellationArr) {
        this.constellationArr = constellationArr;
    }

    @Override
    public String toString() {
        // Null fields print as null, and lists print in ArrayList's bracketed, comma-separated
        // form such as [a, b].
        return "ReqServicePerson{" +
                "serviceDetailsId='" + serviceDetailsId + '\'' +
                ", sex='" + sex + '\'' +
                ", aptitude='" + aptitude + '\'' +
                ", educationArr=" + educationArr +
                ", animalZodiacArr=" + animalZodiacArr +
                ", constellationArr=" + constellationArr +
                '}';
    }
}
