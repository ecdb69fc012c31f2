/*
 * Carries one service person's full profile: identity, head image path, introduction, salary range
 * and type, work age, banner path and native place. It also nests a BasicData with sex, age,
 * education, zodiac animal, constellation and native place. Every value is kept as a String, so
 * numbers such as salaries and ages arrive unparsed and must be converted by the reader. Both
 * classes are Serializable, so a profile serializes whole along with its BasicData. Instances are
 * filled either through the twelve-argument constructor or through the no-argument constructor
 * followed by setters.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean;

import java.io.Serializable;

public class ServicerPersonLongBean implements Serializable {
    private String ID;
    private String name;
    /**
     * headImg here is a plain path string, unlike the short bean's nested image object that the
     * adapter reads.
     */
    private String headImg;
    private String introduce;

    private String salaryType;
    /**
     * lowSalary and heighSalary are strings; converting them with something like Float.parseFloat
     * throws on blank or non-numeric text.
     */
    private String lowSalary;
    private String heighSalary;
    private String serviceDetailsId;
    private String workAge;
    private String appSPBannerPath;

    /**
     * nativePlace is present both here and in BasicData; they are separate fields, and nothing
     * here keeps them in step.
     */
    private String nativePlace;
    /**
     * Null after the no-argument constructor. toString then prints basicData=null, while callers
     * of getBasicData must check before reading nested fields.
     */
    private BasicData basicData;


    /**
     * Leaves every field null; the profile is then filled through setters.
     */
    public ServicerPersonLongBean(){
    }
    /**
     * Arguments are positional and almost all Strings, so swapping two of them still compiles. The
     * order is ID, name, headImg, introduce, salaryType, lowSalary, heighSalary, serviceDetailsId,
     * workAge, appSPBannerPath, nativePlace, basicData.
     */
    public ServicerPersonLongBean( String ID, String name, String headImg,
                                            String introduce, String salaryType, String lowSalary,
                                            String heighSalary,String serviceDetailsId,
                                            String workAge,String appSPBannerPath,String nativePlace,
                                            BasicData basicData) {

        this.ID = ID;
        this.name = name;
        this.headImg = headImg;
        this.introduce = introduce;

        this.salaryType = salaryType;
        this.lowSalary = lowSalary;
        this.heighSalary = heighSalary;
        this.serviceDetailsId = serviceDetailsId;
        this.workAge = workAge;
        this.appSPBannerPath = appSPBannerPath;
        this.nativePlace = nativePlace;
        this.basicData = basicData;
    }



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getLowSalary() {
        return lowSalary;
    }

    public void setLowSalary(String lowSalary) {
        this.lowSalary = lowSalary;
    }

    public String getHeighSalary() {
        return heighSalary;
    }

    public void setHeighSalary(String heighSalary) {
        this.heighSalary = heighSalary;
    }

    public String getServiceDetailsId() {
        return serviceDetailsId;
    }

    public void setServiceDetailsId(String serviceDetailsId) {
        this.serviceDetailsId = serviceDetailsId;
    }

    public String getWorkAge() {
        return workAge;
    }

    public void setWorkAge(String workAge) {
        this.workAge = workAge;
    }

    public String getAppSPBannerPath() {
        return appSPBannerPath;
    }

    public void setAppSPBannerPath(String appSPBannerPath) {
        this.appSPBannerPath = appSPBannerPath;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * Returns the stored object itself, so edits made through it change this profile.
     */
    public BasicData getBasicData() {
        return basicData;
    }

    public void setBasicData(BasicData basicData) {
        this.basicData = basicData;
    }

    @Override
    public String toString() {
        // Includes the nested BasicData through its own toString, so one call prints the whole
        // profile.
        return "ServicerPersonLongBean{" +
                "ID='" + ID + '\'' +
                ", name='" + name + '\'' +
                ", headImg='" + headImg + '\'' +
                ", introduce='" + introduce + '\'' +
                ", salaryType='" + salaryType + '\'' +
                ", lowSalary='" + lowSalary + '\'' +
                ", heighSalary='" + heighSalary + '\'' +
                ", serviceDetailsId='" + serviceDetailsId + '\'' +
                ", workAge='" + workAge + '\'' +
                ", appSPBannerPath='" + appSPBannerPath + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", basicData=" + basicData +
                '}';
    }







    /**
     * Personal details nested in the profile; Serializable so that the profile serializes with it.
     */
    public static class  BasicData implements Serializable{
        private String sex;
        private String age;
        private String education;
        private String animalZodiac;
        private String constellation;
        private String nativePlace;
        /**
         * Leaves every nested field null until setters supply them.
         */
        public BasicData(){

        }
        /**
         * Parameter order is sex, age, education, animalZodiac, constellation, nativePlace, all
         * Strings, so callers must match it by position.
         */
        public BasicData(String sex, String age, String education, String animalZodiac, String constellation, String nativePlace) {
            this.sex = sex;
            this.age = age;
            this.education = education;
            this.animalZodiac = animalZodiac;
            this.constellation = constellation;
            this.nativePlace = nativePlace;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getAnimalZodiac() {
            return animalZodiac;
        }

        public void setAnimalZodiac(String animalZodiac) {
            this.animalZodiac = animalZodiac;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(String nativePlace) {
            this.nativePlace = nativePlace;
        }

        @Override
        public String toString() {
            return "BaseData{" +
                    "sex='" + sex + '\'' +
                    ", age='" + age + '\'' +
                    ", education='" + education + '\'' +
                    ", animalZodiac='" + animalZodiac + '\'' +
                    ", constellation='" + constellation + '\'' +
                    ", nativePlace='" + nativePlace + '\'' +
                    '}';
        }
    }
}
