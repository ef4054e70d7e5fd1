/*
 * Declares the REST endpoints of the workspace service as a Retrofit interface. Each method maps
 * to an HTTP verb and a relative path: @Path values fill the braces, @Query values are appended as
 * URL parameters, and @Body objects are serialized as the request body. Every call returns an
 * RxJava Observable that emits the parsed response, and the request is only sent once that
 * Observable is subscribed. login and signUp return an AuthData with the access token, and the
 * other methods cover users, organizations, statistics, teams and projects.
 */
package com.lanvaza.enterprise.android.client;

import com.lanvaza.enterprise.android.client.data.AuthData;
import com.lanvaza.enterprise.android.client.data.MemberData;
import com.lanvaza.enterprise.android.client.data.OrganizationData;
import com.lanvaza.enterprise.android.client.data.TeamData;
import com.lanvaza.enterprise.android.client.data.UserData;
import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.ProjectsData;
import com.lanvaza.enterprise.android.dto.TeamsData;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.model.User;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface LanvazaApi {

    // ---------------------- 权限相关 ----------------------

    @POST("/oauth2/token")
    Observable<AuthData> login(
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("email") String email,
            @Query("password") String password);

    /**
     * Sign-up uses the same client id and secret as login and returns the same AuthData shape, so
     * a new account gets a token without a separate login call.
     */
    @POST("/users")
    Observable<AuthData> signUp(
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("email") String email,
            @Query("name") String name,
            @Query("password") String password);

    // ---------------------- 用户相关 ----------------------

    @GET("/users")
    Observable<List<Member>> getMemberByEmail(@Query("email") String email);

    /**
     * Uses the fixed "me" segment rather than an id, unlike updateUserInfo, which needs the user
     * id in its path.
     */
    @GET("/users/me")
    Observable<User> loadUser();

    /**
     * The UserData body carries the changed fields, and id fills the {id} placeholder of the path.
     */
    @PUT("/users/{id}")
    Observable<User> updateUserInfo(
            @Body UserData userData,
            @Path("id") String id);
    // ---------------------- 组织相关 ----------------------

    @POST("/organizations")
    Observable<Organization> createOrganization(@Body OrganizationData organizationData);

    /**
     * Sends the whole Organization model as the body, not the OrganizationData used by
     * createOrganization.
     */
    @PUT("/organizations/{id}")
    Observable<Organization> editOrganization(
            @Body Organization organization,
            @Path("id") String id);

    /**
     * The response is a list of Member rather than a single member.
     */
    @POST("/organizations/{orgId}/members")
    Observable<List<Member>> addMemberToOrganization(
            @Body MemberData memberData,
            @Path("orgId") String organizationId);

    /**
     * The same DELETE removes whichever userId is given from the organization, not only the
     * caller.
     */
    @DELETE("/organizations/{orgId}/members/{userId}")
    Observable<Organization> leaveOrganizations(
            @Path("orgId") String organizationId,
            @Path("userId") String userId);

    @GET("/organizations")
    Observable<List<Organization>> getOrganizations();

    /**
     * The role goes into the URL as a path segment, so its value must be usable in a path.
     */
    @PUT("/organizations/{orgId}/members/{userId}/{role}")
    Observable<Member> operateMember(
            @Path("orgId") String orgId,
            @Path("userId") String userId,
            @Path("role") String role);

    @GET("/organizations/{id}/members")
    Observable<List<Member>> getMembers(@Path("id") String id);

    /**
     * Calls the same path and fixed base parameter as getTeamsData, but parses the response as
     * Team objects instead.
     */
    @GET("/organizations/{id}/statistic?base=team")
    Observable<List<Team>> getTeams(@Path("id") String id);

    /**
     * startDate, endDate and all are appended after the base parameter that is fixed in the
     * annotation.
     */
    @GET("/organizations/{orgId}/statistic?base=")
    Observable<List<MembersData>> getMembersData(
            @Path("orgId") String orgId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("all") boolean isAll);

    /**
     * Takes the same date range and all flag as getMembersData, with a fixed base of project.
     */
    @GET("/organizations/{orgId}/statistic?base=project")
    Observable<List<ProjectsData>> getProjectsData(
            @Path("orgId") String orgId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("all") boolean isAll);

    @GET("/organizations/{orgId}/statistic?base=team")
    Observable<List<TeamsData>> getTeamsData(@Path("orgId") String orgId);


    // ---------------------- 团队相关 ----------------------

    @POST("/teams")
    Observable<Team> createTeam(@Body TeamData teamData);

    /**
     * Shares the /projects endpoint with getProjects below, filtered by _teamId instead of
     * _organizationId.
     */
    @GET("/projects")
    Observable<List<Project>> getProjectsByTeamId(@Query("_teamId") String teamId);

    @GET("/projects")
    Observable<List<Project>> getProjects(@Query("_organizationId") String organizationId);

    @POST("/projects")
    Observable<Project> createProject(@Body Project project);

    /**
     * The whole Team object is sent as the body, so fields other than the name are sent too.
     */
    @PUT("/teams/{id}")
    Observable<Team> renameTeam(
            @Path("id") String teamId,
            @Body Team team);

    /**
     * Returns the response untyped as Object, so callers can only rely on success or error.
     */
    @DELETE("/teams/{id}")
    Observable<Object> deleteTeam(@Path("id") String teamId);

    @POST("/teams/{teamId}/members")
    Observable<List<Member>> importMemberToTeam(
            @Body MemberData memberData,
            @Path("teamId") String teamId);

    @DELETE("/teams/{teamId}/members/{userId}")
    Observable<Object> removeMemberFromTeam(
            @Path("teamId") String teamId,
            @Path("userId") String userId);

    /**
     * Has no userId segment, unlike removeMemberFromTeam, so it names only the team.
     */
    @DELETE("/teams/{teamId}/members")
    Observable<Object> leaveTeam(@Path("teamId") String teamId);

    /**
     * A PUT with no body, in which both ids travel in the path.
     */
    @PUT("/teams/{teamId}/projects/{projectId}")
    Observable<Object> importProjectToTeam(
            @Path("teamId") String teamId,
            @Path("projectId") String projectId);

    @DELETE("/teams/{teamId}/projects/{projectId}")
    Observable<Object> removeProjectFromTeam(
            @Path("teamId") String teamId,
            @Path("projectId") String projectId

    );

    @GET("/teams/{id}/members")
    Observable<List<Member>> getMembersByTeamId(@Path("id") String teamId);
}
